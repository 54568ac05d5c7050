package com.drabenex.gamescommon.shop;

/**
 * A screen that shows the shop and closes with it.
 */
public interface ShopListener {

    void onShopClosed();
}
