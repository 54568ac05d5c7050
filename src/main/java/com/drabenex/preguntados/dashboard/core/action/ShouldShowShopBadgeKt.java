/*
 * Holds the feature-toggle key string for the shop gacha toggle.
 */
package com.drabenex.preguntados.dashboard.core.action;

public final class ShouldShowShopBadgeKt {

    public static final String ShopGachaToggleName = "is_shop_gacha_enabled";
}
