/*
 * Builds a BonusRouletteAnalytics backed by a UserInfoAnalyticsAdapter over an Android Context.
 * The static method forwards to the single Companion instance, and each call creates new adapter
 * and analytics objects.
 */
package com.drabenex.preguntados.bonusroulette.v2.infrastructure.factory;

import android.content.Context;

import com.drabenex.preguntados.analytics.UserInfoAnalyticsAdapter;
import com.drabenex.preguntados.bonusroulette.v2.infrastructure.analytics.BonusRouletteAnalytics;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;

public final class V2AnalyticsFactory {

    public static final Companion Companion = new Companion();

    public static final BonusRouletteAnalytics provideBonusRouletteAnalytics() {
        return Companion.provideBonusRouletteAnalytics();
    }
    public static final class Companion {

        /**
         * The private constructor leaves the static Companion field as the only instance.
         */
        private Companion() {
        }

        private final UserInfoAnalyticsAdapter provideUserInfoAnalytics() {
            // The Context is fetched from AndroidComponentsFactory on every call rather than being
            // held by this class.
            Context context = AndroidComponentsFactory.provideContext();
            return new UserInfoAnalyticsAdapter(context);
        }

        public final BonusRouletteAnalytics provideBonusRouletteAnalytics() {
            return new BonusRouletteAnalytics(provideUserInfoAnalytics());
        }
    }

}
