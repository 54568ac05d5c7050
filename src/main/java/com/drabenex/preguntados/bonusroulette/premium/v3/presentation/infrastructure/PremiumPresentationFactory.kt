/*
 * Builds the premium roulette's fragment and its two presenters by wiring each one to
 * collaborators taken from other factories and providers. Both presenters get their notifier from
 * BonusRewardNotifierInstanceProvider.provide(). Whether they share one instance depends on that
 * provider. Each call builds a new presenter, and the claim action given to the reward presenter
 * is created per call with the fixed referral tag below.
 */
package com.drabenex.preguntados.bonusroulette.premium.v3.presentation.infrastructure

import androidx.fragment.app.Fragment
import com.drabenex.preguntados.bonusroulette.premium.v3.presentation.fragment.PremiumRouletteContract
import com.drabenex.preguntados.bonusroulette.premium.v3.presentation.fragment.PremiumRouletteFragment
import com.drabenex.preguntados.bonusroulette.premium.v3.presentation.fragment.PremiumRoulettePresenter
import com.drabenex.preguntados.bonusroulette.premium.v3.presentation.reward.RewardContract
import com.drabenex.preguntados.bonusroulette.premium.v3.presentation.reward.RewardPresenter
import com.drabenex.preguntados.bonusroulette.premium.v3.presentation.reward.notifier.BonusRewardNotifierInstanceProvider
import com.drabenex.preguntados.bonusroulette.premium.v3.presentation.roulette.Roulette
import com.drabenex.preguntados.bonusroulette.v3.common.core.domain.GameBonus
import com.drabenex.preguntados.bonusroulette.v3.common.infrastructure.factory.CommonActionsFactory
import com.drabenex.preguntados.bonusroulette.v3.infrastructure.factory.ActionsFactory
import com.drabenex.preguntados.bonusroulette.v3.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.factory.ExceptionLoggerFactory

object PremiumPresentationFactory {

    /**
     * Passed to createClaimGameBonus, so every claim made through a reward presenter built here
     * carries this referral.
     */
    private const val TRANSACTION_REFERRAL = "premium_roulette"

    @JvmStatic
    fun createRewardPresenter(view: RewardContract.View, gameBonusWon: GameBonus): RewardPresenter =
        RewardPresenter(
            view,
            CommonActionsFactory.createClaimGameBonus(TRANSACTION_REFERRAL),
            gameBonusWon,
            ExceptionLoggerFactory.provide(),
            BonusRewardNotifierInstanceProvider.provide()
        )

    @JvmStatic
    fun createRouletteFragment(userId: Long, initialFreeSpins: Int, roulette: Roulette): Fragment =
        PremiumRouletteFragment.newFragment(userId, initialFreeSpins, roulette)

    fun createPremiumRoulettePresenter(view: PremiumRouletteContract.View, roulette: Roulette): PremiumRouletteContract.Presenter =
        PremiumRoulettePresenter(
            view,
            BonusRewardNotifierInstanceProvider.provide(),
            ActionsFactory.provideGetSpinResult(),
            roulette,
            ActionsFactory.providePurchase(),
            AnalyticsFactory.providePremiumRouletteAnalytics()
        )

}
