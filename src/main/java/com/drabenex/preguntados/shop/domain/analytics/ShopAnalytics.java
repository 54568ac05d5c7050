package com.drabenex.preguntados.shop.domain.analytics;

/**
 * Called when the user enters a shop section. source identifies the entry point.
 */
public interface ShopAnalytics {
    void trackEnterShopSection(String source);

    /**
     * Called each time the shop becomes visible: trackEnterShop reports it to the user-info
     * analytics, trackEnterShopV2 to the app's event trackers.
     */
    void trackEnterShop();

    void trackEnterShopV2();

    /**
     * Called when a purchase from the shop fails for an unknown reason.
     */
    void trackPurchaseErrorWithShop(Throwable throwable);
}
