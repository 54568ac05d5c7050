/*
 * Reports coin-product purchases and purchase intents to analytics, attaching the player's current
 * coin balance, which is read synchronously from the coins action each time an event is sent.
 */
package com.drabenex.preguntados.ui.shop.minishop2.trackers;

import android.content.Context;

import com.drabenex.preguntados.analytics.BuyCoinsEvent;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.economy.core.domain.action.coins.GetCoins;
import com.drabenex.preguntados.shop.domain.model.Product;

public class CoinsTracker implements MiniShopTracker {

    private final Context context;
    private final GetCoins getCoins;

    public CoinsTracker(Context context, GetCoins getCoins) {
        this.context = context;
        this.getCoins = getCoins;
    }

    @Override
    public void trackPurchaseEvent(Product product) {
        PreguntadosAnalytics.trackPurchaseCoinsEvent(context, product, getCoinsQuantity(), false, false);
        new BuyCoinsEvent().setBought(product.getQuantity());
    }

    /**
     * Blocks the calling thread until the coins stream emits, then returns that item's quantity;
     * blockingSingle throws if the stream completes empty or emits more than one item.
     */
    public final long getCoinsQuantity() {
        return getCoins.execute().blockingSingle().getQuantity();
    }

    @Override
    public void trackPurchaseIntent(Product product) {
        PreguntadosAnalytics.trackPurchaseCoinsIntentEvent(context, product, getCoinsQuantity(), false, false);
    }
}
