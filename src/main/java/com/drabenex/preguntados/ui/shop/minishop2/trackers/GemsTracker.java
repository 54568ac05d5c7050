/*
 * Reports gem-product purchases and purchase intents to analytics by handing the product and
 * context to the gem-specific tracking calls, with both trailing flags fixed to false; it keeps no
 * state beyond the context.
 */
package com.drabenex.preguntados.ui.shop.minishop2.trackers;

import android.content.Context;

import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.shop.domain.model.Product;

public class GemsTracker implements MiniShopTracker {

    private final Context context;

    public GemsTracker(Context context) {
        this.context = context;
    }

    @Override
    public void trackPurchaseEvent(Product product) {
        PreguntadosAnalytics.trackPurchaseGemEvent(context, product, false, false);
    }

    @Override
    public void trackPurchaseIntent(Product product) {
        PreguntadosAnalytics.trackPurchaseGemIntentEvent(context, product, false, false);
    }
}
