/*
 * Supplies the roulette analytics objects. BonusRouletteAnalyticsV3 is backed by a
 * UserInfoAnalyticsAdapter on the application context. AmplitudePremiumRouletteAnalytics gets a
 * track-event action from a same-named factory in the shared analytics package, hence the fully
 * qualified call. Each call returns a new instance.
 */
package com.drabenex.preguntados.bonusroulette.v3.infrastructure.factory

import com.drabenex.preguntados.analytics.UserInfoAnalyticsAdapter
import com.drabenex.preguntados.bonusroulette.v3.infrastructure.analytics.AmplitudePremiumRouletteAnalytics
import com.drabenex.preguntados.bonusroulette.v3.infrastructure.analytics.BonusRouletteAnalyticsV3
import com.drabenex.preguntados.factory.AndroidComponentsFactory

class AnalyticsFactory {

    companion object {

        @JvmStatic
        fun provideBonusRouletteAnalytics(): BonusRouletteAnalyticsV3 =
            BonusRouletteAnalyticsV3(
                createUserInfoAnalytics()
            )

        @JvmStatic
        fun providePremiumRouletteAnalytics(): AmplitudePremiumRouletteAnalytics =
            AmplitudePremiumRouletteAnalytics(
                com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory.createTrackEventAction()
            )

        fun createUserInfoAnalytics(): UserInfoAnalyticsAdapter =
            UserInfoAnalyticsAdapter(AndroidComponentsFactory.provideContext())
    }
}
