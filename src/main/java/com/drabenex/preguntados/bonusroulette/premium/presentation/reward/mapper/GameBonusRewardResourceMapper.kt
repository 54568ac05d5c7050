/*
 * Picks the reward mapper that matches a reward view model's game bonus type and hands it a View
 * to bind. That View's bindViews takes a drawable, title, subtitle, reward text, amount and
 * multiplier flag. Every mapper gets the same context and view model plus a resource provider
 * derived from the view model's skin. A fresh provider is made on each mapper creation.
 */
package com.drabenex.preguntados.bonusroulette.premium.presentation.reward.mapper

import android.content.Context
import android.graphics.drawable.Drawable
import com.drabenex.preguntados.bonusroulette.premium.presentation.roulette.resource.PremiumRouletteResourcesProvider
import com.drabenex.preguntados.bonusroulette.premium.presentation.roulette.viewmodel.RewardViewModel

class GameBonusRewardResourceMapper(
    private val context: Context,
    private val viewModel: RewardViewModel
) {

    fun createCoinsMapper(): CoinsBonusTypeMapper {
        return CoinsBonusTypeMapper(context, viewModel, createResourcesProvider())
    }

    fun createCreditsMapper(): CreditsBonusTypeMapper {
        return CreditsBonusTypeMapper(context, viewModel, createResourcesProvider())
    }

    fun createEmptyMapper(): EmptyBonusTypeMapper {
        return EmptyBonusTypeMapper(context, viewModel, createResourcesProvider())
    }

    fun createGemsMapper(): GemsBonusTypeMapper {
        return GemsBonusTypeMapper(context, viewModel, createResourcesProvider())
    }

    /**
     * Resolves the provider from viewModel.skin; it runs once per mapper created, so each mapper
     * receives its own provider.
     */
    fun createResourcesProvider(): PremiumRouletteResourcesProvider {
        return PremiumRouletteResourcesProvider.create(viewModel.skin)
    }

    fun createLivesMapper(): LivesBonusTypeMapper {
        return LivesBonusTypeMapper(context, viewModel, createResourcesProvider())
    }

    fun createRightAnswersMapper(): RightAnswersBonusTypeMapper {
        return RightAnswersBonusTypeMapper(context, viewModel, createResourcesProvider())
    }

    /**
     * Dispatches on the exact bonus type string. GEMS and LIVES mappers are driven through
     * bindBonusReward and the others through map. Any unrecognised type, such as lowercase
     * "coins", leaves the view untouched.
     */
    fun map(view: View) {
        when (viewModel.gameBonusType) {
            "RIGHT_ANSWERS" -> createRightAnswersMapper().map(view)
            "GEMS" -> createGemsMapper().bindBonusReward(view)
            "COINS" -> createCoinsMapper().map(view)
            "EMPTY" -> createEmptyMapper().map(view)
            "LIVES" -> createLivesMapper().bindBonusReward(view)
            "CREDITS" -> createCreditsMapper().map(view)
            else -> {
            }
        }
    }

    /**
     * Receives one reward's display data: a drawable, three strings, an amount and whether to show
     * a multiplier.
     */
    interface View {
        fun bindViews(
            drawable: Drawable,
            title: String,
            subTitle: String,
            rewardText: String,
            amount: Int,
            showMultiplier: Boolean
        )
    }
}
