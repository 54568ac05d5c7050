/*
 * Turns bonus roulette user actions into custom analytics events sent through the injected
 * AnalyticsTracker. Each track method pairs one key from BonusRouletteAmplitudeEvents with
 * attributes built by the shared BonusRouletteAmplitudeAttributesFactory. The interstitial and
 * no-video events are sent bare, with no attributes. The companion's infoKeys array lists all
 * seven event keys the methods send and is exposed statically for Java callers.
 */
package com.drabenex.preguntados.bonusroulette.v3.infrastructure.analytics

import com.drabenex.preguntados.analytics.AnalyticsTracker
import com.drabenex.preguntados.bonusroulette.premium.v3.core.track.Placement
import com.drabenex.preguntados.bonusroulette.v3.core.domain.BonusRoulette
import com.drabenex.preguntados.bonusroulette.v3.presentation.selector.RouletteReferral
import com.drabenex.useranalytics.UserInfoKey

open class BonusRouletteAnalyticsV3(val analyticsTracker: AnalyticsTracker) {

    companion object {
        /**
         * Used when a caller omits boostFactor, so a reward call without it reports a factor of 1
         * whatever isBoosted says.
         */
        private const val DEFAULT_BOOST_FACTOR = 1

        @JvmStatic
        val infoKeys: Array<UserInfoKey> = arrayOf(
            BonusRouletteAmplitudeEvents.getReward,
            BonusRouletteAmplitudeEvents.closeBonusRoulette,
            BonusRouletteAmplitudeEvents.videoInterrupted,
            BonusRouletteAmplitudeEvents.noVideoAvailable,
            BonusRouletteAmplitudeEvents.showInterstitialAfterVideo,
            BonusRouletteAmplitudeEvents.onVideoButtonPressed,
            BonusRouletteAmplitudeEvents.onRouletteNavigation
        )
    }

    /**
     * One factory per analytics object, reused by every method that sends attributes.
     */
    private val amplitudeAttributesFactory = BonusRouletteAmplitudeAttributesFactory()

    open fun trackCloseBonusRoulette(screenNumber: Int) {
        analyticsTracker.trackCustomEvent(
            BonusRouletteAmplitudeEvents.closeBonusRoulette,
            amplitudeAttributesFactory.createOnlyScreenNumberAttributes(screenNumber)
        )
    }

    /**
     * Only the referral of placement is sent. The factory takes boostFactor before the referral
     * and isBoosted, so its argument order differs from this signature.
     */
    open fun trackGetReward(
        rewardType: String,
        amount: Int,
        validationUsed: BonusRoulette.Type,
        screenNumber: Int,
        placement: Placement,
        isBoosted: Boolean,
        boostFactor: Int = DEFAULT_BOOST_FACTOR
    ) {
        analyticsTracker.trackCustomEvent(
            BonusRouletteAmplitudeEvents.getReward,
            amplitudeAttributesFactory.createGetRewardAttritubes(
                rewardType,
                amount,
                validationUsed,
                screenNumber,
                boostFactor,
                placement.referral,
                isBoosted
            )
        )
    }

    open fun trackInstertitialShownAfterVideo() {
        analyticsTracker.trackCustomEvent(
            BonusRouletteAmplitudeEvents.showInterstitialAfterVideo
        )
    }

    open fun trackNoVideoAvaiable() {
        analyticsTracker.trackCustomEvent(
            BonusRouletteAmplitudeEvents.noVideoAvailable
        )
    }

    /**
     * Not open, unlike most methods here, so subclasses cannot override it; the same holds for
     * trackVideoButtonPressed.
     */
    fun trackRouletteNavigation(
        rouletteReferral: RouletteReferral,
        commonReferral: RouletteReferral.CommonRoulette
    ) {
        analyticsTracker.trackCustomEvent(
            BonusRouletteAmplitudeEvents.onRouletteNavigation,
            amplitudeAttributesFactory.createRouletteNavigationAttributes(
                rouletteReferral,
                commonReferral
            )
        )
    }

    fun trackVideoButtonPressed(spinType: BonusRoulette.Type) {
        analyticsTracker.trackCustomEvent(
            BonusRouletteAmplitudeEvents.onVideoButtonPressed,
            amplitudeAttributesFactory.createRouletteSpinClickAttributes(spinType)
        )
    }

    open fun trackVideoInterrupted(screenNumber: Int) {
        analyticsTracker.trackCustomEvent(
            BonusRouletteAmplitudeEvents.videoInterrupted,
            amplitudeAttributesFactory.createOnlyScreenNumberAttributes(screenNumber)
        )
    }

}
