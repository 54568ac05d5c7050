package com.drabenex.preguntados.shop.tabs.view.gems;

/**
 * The gems tab as its presenter sees it: the gem balance to show, and whether the tab is on
 * screen.
 */
public interface GemsShopTabListener {

    void setGems(int gems);

    boolean isAttached();
}
