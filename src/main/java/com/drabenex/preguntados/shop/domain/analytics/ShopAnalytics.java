package com.drabenex.preguntados.shop.domain.analytics;

/**
 * Called when the user enters a shop section. source identifies the entry point.
 */
public interface ShopAnalytics {
    void trackEnterShopSection(String source);
}
