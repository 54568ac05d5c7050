/*
 * Wires the credits feature for Java callers. Each create method builds new objects on every call,
 * so GetCredits and UpdateCredits each get their own CreditsEconomyV2Service. The services they
 * receive read and write the same Wallet. The credits tracker pairs a UserInfoAnalyticsAdapter
 * with the context from AndroidComponentsFactory.
 */
package com.drabenex.preguntados.core.infrastructure.credits.factory

import com.drabenex.preguntados.analytics.AnalyticsTracker
import com.drabenex.preguntados.analytics.UserInfoAnalyticsAdapter
import com.drabenex.preguntados.core.action.credits.GetCredits
import com.drabenex.preguntados.core.action.credits.UpdateCredits
import com.drabenex.preguntados.core.infrastructure.credits.CreditsEconomyV2Service
import com.drabenex.preguntados.core.infrastructure.credits.events.CreditsAnalyticsTracker
import com.drabenex.preguntados.core.services.CreditsEconomyService
import com.drabenex.preguntados.factory.AndroidComponentsFactory
import com.drabenex.preguntados.ui.shop.minishop2.trackers.CreditsTracker

object CreditsFactory {

    @JvmStatic
    fun createCreditsAnalyticsTracker(): CreditsTracker
            = CreditsAnalyticsTracker(createAnalyticsTracker(), AndroidComponentsFactory.provideContext())

    @JvmStatic
    fun createCreditsEconomyService(): CreditsEconomyService = CreditsEconomyV2Service()

    @JvmStatic
    fun createGetCredits(): GetCredits = GetCredits(createCreditsEconomyService())

    @JvmStatic
    fun createUpdateCredits(): UpdateCredits = UpdateCredits(createCreditsEconomyService())

    /**
     * Private, so outside code reaches this adapter only through createCreditsAnalyticsTracker.
     */
    private fun createAnalyticsTracker(): AnalyticsTracker = UserInfoAnalyticsAdapter(AndroidComponentsFactory.provideContext())
}
