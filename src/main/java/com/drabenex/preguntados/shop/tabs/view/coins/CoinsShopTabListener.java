package com.drabenex.preguntados.shop.tabs.view.coins;

/**
 * The coins tab as its presenter sees it: the coin balance to show, and whether the tab is on
 * screen.
 */
public interface CoinsShopTabListener {

    void setCoins(long coins);

    boolean isAttached();
}
