/*
 * Supplies the analytics adapters used by the bonus and premium roulettes, with a new instance
 * built on every call. The bonus analytics wrap a UserInfoAnalyticsAdapter built on the
 * application context. The premium analytics wrap a track-event action from the app-wide analytics
 * factory.
 */
package com.drabenex.preguntados.bonusroulette.v2.infrastructure.factory

import com.drabenex.preguntados.analytics.UserInfoAnalyticsAdapter
import com.drabenex.preguntados.bonusroulette.v2.infrastructure.analytics.AmplitudePremiumRouletteAnalytics
import com.drabenex.preguntados.bonusroulette.v2.infrastructure.analytics.BonusRouletteAnalytics
import com.drabenex.preguntados.factory.AndroidComponentsFactory

class AnalyticsFactory {

    companion object {

        @JvmStatic
        fun provideBonusRouletteAnalytics(): BonusRouletteAnalytics =
            BonusRouletteAnalytics(
                createUserInfoAnalytics()
            )

        @JvmStatic
        fun providePremiumRouletteAnalytics(): AmplitudePremiumRouletteAnalytics =
            AmplitudePremiumRouletteAnalytics(
                com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory.createTrackEventAction()
            )

        fun createUserInfoAnalytics() =
            UserInfoAnalyticsAdapter(AndroidComponentsFactory.provideContext())

    }
}
