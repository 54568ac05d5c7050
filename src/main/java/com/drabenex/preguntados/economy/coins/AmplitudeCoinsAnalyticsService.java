/*
 * Reports coin activity to analytics through the injected TrackEvent and TrackAttribute callables.
 * A balance change sets the coins_balance user attribute. Spending and earning each send an event
 * that carries the source and the amount.
 */
package com.drabenex.preguntados.economy.coins;

import com.drabenex.preguntados.analytics.core.actions.TrackAttribute;
import com.drabenex.preguntados.analytics.core.actions.TrackEvent;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.TuplesKt;

import java.util.Map;

public final class AmplitudeCoinsAnalyticsService implements CoinsAnalyticsService {

    /**
     * A companion object with no members, created through its marker constructor with null.
     */
    public static final AmplitudeCoinsAnalyticsService$Companion Companion = new AmplitudeCoinsAnalyticsService$Companion(null);
    private final TrackEvent trackEvent;
    private final TrackAttribute trackAttribute;

    public AmplitudeCoinsAnalyticsService(TrackEvent trackEvent,
                                          TrackAttribute trackAttribute) {
        Intrinsics.checkParameterIsNotNull(trackEvent, "trackEvent");
        Intrinsics.checkParameterIsNotNull(trackAttribute, "trackAttribute");
        this.trackEvent = trackEvent;
        this.trackAttribute = trackAttribute;
    }

    public void updateUserCoinsBalance(Coins coins) {
        Intrinsics.checkParameterIsNotNull(coins, "coins");
        // AmplitudeCoinsRepository calls this after every put, so the attribute follows the stored
        // balance.
        this.trackAttribute.invoke("coins_balance", coins.getQuantity());
    }

    public void trackSpent(long amount, String source) {
        Intrinsics.checkParameterIsNotNull(source, "source");
        Map buildEventParams = buildEventParams(source, amount);
        this.trackEvent.invoke("coins_spent", buildEventParams);
    }

    public void trackEarned(long amount, String source) {
        Intrinsics.checkParameterIsNotNull(source, "source");
        Map buildEventParams = buildEventParams(source, amount);
        this.trackEvent.invoke("coins_earned", buildEventParams);
    }

    private final Map<String, String> buildEventParams(String source, long amount) {
        // Both values end up as strings. For example, trackSpent(50, "shop") sends coins_spent
        // with source "shop" and amount "50".
        return MapsKt.mapOf(TuplesKt.to("source", source), TuplesKt.to("amount", String.valueOf(amount)));
    }
}
