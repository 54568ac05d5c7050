/*
 * Reports lives-product purchases and purchase intents to analytics; unlike the coin and gem
 * trackers it passes the product's DTO rather than the product itself, and fixes both trailing
 * flags to false.
 */
package com.drabenex.preguntados.ui.shop.minishop2.trackers;

import android.content.Context;

import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.shop.domain.model.Product;

public class LivesTracker implements MiniShopTracker {

    private Context context;

    public LivesTracker(Context context) {
        this.context = context;
    }

    @Override
    public void trackPurchaseEvent(Product product) {
        PreguntadosAnalytics.trackPurchaseLivesEvent(context, product.getProductDto(), false, false);
    }

    @Override
    public void trackPurchaseIntent(Product product) {
        PreguntadosAnalytics.trackPurchaseLivesIntentEvent(context, product.getProductDto(), false, false);
    }
}
