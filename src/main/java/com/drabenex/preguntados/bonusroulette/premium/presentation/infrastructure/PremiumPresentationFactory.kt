/*
 * Builds the premium roulette's presentation objects: the reward presenter, the roulette fragment
 * and the roulette presenter. Each method fetches its collaborators from other factories and
 * providers at call time and passes them, with the caller's view and data, into a constructor.
 * Callers therefore supply only a view plus a Roulette or GameBonus. Both presenters take their
 * notifier from BonusRewardNotifierInstanceProvider.
 */
package com.drabenex.preguntados.bonusroulette.premium.presentation.infrastructure

import androidx.fragment.app.Fragment
import com.drabenex.preguntados.bonusroulette.premium.core.action.Purchase
import com.drabenex.preguntados.bonusroulette.premium.presentation.fragment.PremiumRouletteContract
import com.drabenex.preguntados.bonusroulette.premium.presentation.fragment.PremiumRouletteFragment
import com.drabenex.preguntados.bonusroulette.premium.presentation.fragment.PremiumRoulettePresenter
import com.drabenex.preguntados.bonusroulette.premium.presentation.reward.RewardContract
import com.drabenex.preguntados.bonusroulette.premium.presentation.reward.RewardPresenter
import com.drabenex.preguntados.bonusroulette.premium.presentation.reward.notifier.BonusRewardNotifier
import com.drabenex.preguntados.bonusroulette.premium.presentation.reward.notifier.BonusRewardNotifierInstanceProvider
import com.drabenex.preguntados.bonusroulette.premium.presentation.roulette.Roulette
import com.drabenex.preguntados.bonusroulette.v2.common.core.domain.GameBonus
import com.drabenex.preguntados.bonusroulette.v2.common.infrastructure.factory.CommonActionsFactory
import com.drabenex.preguntados.bonusroulette.v2.core.action.GetSpinResult
import com.drabenex.preguntados.bonusroulette.v2.infrastructure.analytics.AmplitudePremiumRouletteAnalytics
import com.drabenex.preguntados.bonusroulette.v2.infrastructure.factory.ActionsFactory
import com.drabenex.preguntados.bonusroulette.v2.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.factory.ExceptionLoggerFactory

object PremiumPresentationFactory {

    /**
     * Passed to CommonActionsFactory.createClaimGameBonus as the transaction referral for every
     * reward presenter built here.
     */
    private const val TRANSACTION_REFERRAL = "premium_roulette"

    /**
     * Static for Java callers; it wires the won bonus to a claim action, the exception logger and
     * the notifier, in the order RewardPresenter's constructor takes them.
     */
    @JvmStatic
    fun createRewardPresenter(view: RewardContract.View, gameBonusWon: GameBonus): RewardPresenter {
        return RewardPresenter(
            view,
            CommonActionsFactory.createClaimGameBonus(TRANSACTION_REFERRAL),
            gameBonusWon,
            ExceptionLoggerFactory.provide(),
            BonusRewardNotifierInstanceProvider.provide()
        )
    }

    /**
     * Forwards userId, index and roulette unchanged to PremiumRouletteFragment.newFragment.
     */
    @JvmStatic
    fun createRouletteFragment(userId: Long, index: Int, roulette: Roulette): Fragment {
        return PremiumRouletteFragment.newFragment(userId, index, roulette)
    }

    fun createPremiumRoulettePresenter(
        view: PremiumRouletteContract.View,
        roulette: Roulette
    ): PremiumRouletteContract.Presenter {
        val notifier: BonusRewardNotifier = BonusRewardNotifierInstanceProvider.provide()
        val getSpinResult: GetSpinResult = ActionsFactory.provideGetSpinResult()
        val purchase: Purchase = ActionsFactory.providePurchase()
        val premiumRouletteAnalytics: AmplitudePremiumRouletteAnalytics = AnalyticsFactory.providePremiumRouletteAnalytics()
        return PremiumRoulettePresenter(
            view,
            notifier,
            getSpinResult,
            roulette,
            purchase,
            premiumRouletteAnalytics
        )
    }
}
