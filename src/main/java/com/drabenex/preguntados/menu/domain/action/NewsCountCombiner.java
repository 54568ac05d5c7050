package com.drabenex.preguntados.menu.domain.action;

import com.drabenex.preguntados.braze.domain.model.NewsUpdatedEvent;
import com.drabenex.preguntados.menu.domain.model.Menu;
import com.drabenex.preguntados.menu.domain.model.MenuItem;

import io.reactivex.functions.BiFunction;

import kotlin.jvm.internal.Intrinsics;

/**
 * Puts the event's unread card count on the NEWS item of the menu. It keeps no state, so one
 * shared INSTANCE serves every zip.
 */
final class NewsCountCombiner implements BiFunction<Menu, NewsUpdatedEvent, Menu> {

    public static final NewsCountCombiner INSTANCE = new NewsCountCombiner();

    @Override
    public Menu apply(Menu menu, NewsUpdatedEvent newsUpdateEvent) {
        Intrinsics.checkParameterIsNotNull(menu, "menu");
        Intrinsics.checkParameterIsNotNull(newsUpdateEvent, "newsUpdateEvent");

        return menu.updateNotificationCount(
            MenuItem.Type.NEWS,
            newsUpdateEvent.getUnreadCardCount());
    }
}
