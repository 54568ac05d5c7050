package com.drabenex.gamescommon.shop;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * The older shop screen's controller: it keeps the screens that show the shop and hands the store's
 * purchase results to the shop manager.
 */
public class ShopController {

    private final ShopManager shopManager;
    private final List<ShopListener> listeners = new ArrayList<>();

    public ShopController(ShopManager shopManager) {
        this.shopManager = shopManager;
    }

    public void registerListener(ShopListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(ShopListener listener) {
        listeners.remove(listener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        shopManager.onActivityResult(requestCode, resultCode, data);
    }
}
