package com.drabenex.preguntados.menu.presentation.viewmodel.mapper;

import com.drabenex.preguntados.menu.domain.model.MenuItem;

public final class MenuMapperKt {
    // View.VISIBLE when the item has notifications, View.GONE otherwise
    static final int notificationVisibility(MenuItem item) {
        // GONE rather than INVISIBLE, so a hidden badge takes no layout space.
        return item.hasNotifications() ? 0 : 8;
    }
}
