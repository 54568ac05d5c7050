/*
 * Reports v2 bonus roulette events to the AnalyticsTracker, pairing each key from
 * BonusRouletteAmplitudeEvents with attributes built by a private
 * BonusRouletteAmplitudeAttributesFactory. Some events carry only the screen number, and some
 * carry no attributes. The reward and spin-click events pass roulette types that the factory
 * rejects unless they are FREE or VIDEO. Most tracking methods are open so subclasses can override
 * them, but trackRouletteNavigation and trackVideoButtonPressed are not.
 */
package com.drabenex.preguntados.bonusroulette.v2.infrastructure.analytics

import com.drabenex.preguntados.analytics.AnalyticsTracker
import com.drabenex.preguntados.bonusroulette.v2.core.domain.BonusRoulette
import com.drabenex.preguntados.bonusroulette.v2.infrastructure.analytics.BonusRouletteAmplitudeEvents.Companion.closeBonusRoulette
import com.drabenex.preguntados.bonusroulette.v2.infrastructure.analytics.BonusRouletteAmplitudeEvents.Companion.getReward
import com.drabenex.preguntados.bonusroulette.v2.infrastructure.analytics.BonusRouletteAmplitudeEvents.Companion.noVideoAvailable
import com.drabenex.preguntados.bonusroulette.v2.infrastructure.analytics.BonusRouletteAmplitudeEvents.Companion.onRouletteNavigation
import com.drabenex.preguntados.bonusroulette.v2.infrastructure.analytics.BonusRouletteAmplitudeEvents.Companion.onVideoButtonPressed
import com.drabenex.preguntados.bonusroulette.v2.infrastructure.analytics.BonusRouletteAmplitudeEvents.Companion.showInterstitialAfterVideo
import com.drabenex.preguntados.bonusroulette.v2.infrastructure.analytics.BonusRouletteAmplitudeEvents.Companion.videoInterrupted
import com.drabenex.useranalytics.UserInfoKey

open class BonusRouletteAnalytics(val analyticsTracker: AnalyticsTracker) {

    private val amplitudeAttributesFactory = BonusRouletteAmplitudeAttributesFactory()

    /**
     * Closing reports only the screen number; trackVideoInterrupted builds the same attribute set
     * under its own key.
     */
    open fun trackCloseBonusRoulette(screenNumber: Int) {
        analyticsTracker.trackCustomEvent(
                BonusRouletteAmplitudeEvents.closeBonusRoulette,
                amplitudeAttributesFactory.createOnlyScreenNumberAttributes(screenNumber))
    }

    /**
     * boostFactor defaults to 1 when omitted. A validationUsed other than FREE or VIDEO makes the
     * factory throw NotImplementedError before anything is sent.
     */
    open fun trackGetReward(rewardType: String, quantity: Int, validationUsed: BonusRoulette.Type, screenNumber: Int,
                            boostFactor: Int = DEFAULT_BOOST_FACTOR) {
        analyticsTracker.trackCustomEvent(
                BonusRouletteAmplitudeEvents.getReward,
                amplitudeAttributesFactory.createGetRewardAttritubes(rewardType, quantity, validationUsed, screenNumber, boostFactor))
    }

    open fun trackInstertitialShownAfterVideo() {
        analyticsTracker.trackCustomEvent(BonusRouletteAmplitudeEvents.showInterstitialAfterVideo)
    }

    open fun trackNoVideoAvaiable() {
        analyticsTracker.trackCustomEvent(BonusRouletteAmplitudeEvents.noVideoAvailable)
    }

    fun trackRouletteNavigation() {
        analyticsTracker.trackCustomEvent(BonusRouletteAmplitudeEvents.onRouletteNavigation,
                amplitudeAttributesFactory.createRouletteNavigationAttributes())
    }

    /**
     * Sends the rlt_spin_click key with validation_used taken from spinType; a type other than
     * FREE or VIDEO throws in the factory.
     */
    fun trackVideoButtonPressed(spinType: BonusRoulette.Type) {
        analyticsTracker.trackCustomEvent(BonusRouletteAmplitudeEvents.onVideoButtonPressed,
                amplitudeAttributesFactory.createRouletteSpinClickAttributes(spinType))
    }

    open fun trackVideoInterrupted(screenNumber: Int) {
        analyticsTracker.trackCustomEvent(BonusRouletteAmplitudeEvents.videoInterrupted,
                amplitudeAttributesFactory.createOnlyScreenNumberAttributes(screenNumber))
    }

    companion object {

        private const val DEFAULT_BOOST_FACTOR = 1

        @JvmStatic
        val infoKeys: Array<UserInfoKey> = arrayOf(
                getReward,
                closeBonusRoulette,
                videoInterrupted,
                noVideoAvailable,
                showInterstitialAfterVideo,
                onVideoButtonPressed,
                onRouletteNavigation
        )
    }

}
