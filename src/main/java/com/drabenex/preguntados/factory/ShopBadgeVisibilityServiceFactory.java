package com.drabenex.preguntados.factory;

import android.content.Context;

import com.drabenex.preguntados.dashboard.core.service.ShopBadgeVisibilityService;
import com.drabenex.preguntados.dashboard.infrastructure.repository.ShopBadgeConditionsPreferencesRepo;

public final class ShopBadgeVisibilityServiceFactory {

    private ShopBadgeVisibilityServiceFactory() {
    }

    /**
     * A new service on every call, over the badge conditions stored in their own preferences file
     * (the repository's default store), so every service reads and writes the same values.
     */
    public static ShopBadgeVisibilityService create() {
        Context context = AndroidComponentsFactory.provideContext();
        return new ShopBadgeVisibilityService(new ShopBadgeConditionsPreferencesRepo(context, null, 2, null));
    }
}
