/*
 * Fills a View with the reward's resources by picking one per-type mapper from the bonus type
 * string that the RewardViewModel reports, then handing the view to that mapper. Every map call
 * builds a fresh mapper, and each mapper gets a fresh resources provider made from the view
 * model's current skin. Nothing is cached between calls.
 */
package com.drabenex.preguntados.bonusroulette.premium.v3.presentation.reward.mapper

import android.content.Context
import android.graphics.drawable.Drawable
import com.drabenex.preguntados.bonusroulette.premium.v3.presentation.roulette.resource.PremiumRouletteResourcesProvider
import com.drabenex.preguntados.bonusroulette.premium.v3.presentation.roulette.viewmodel.RewardViewModel

class GameBonusRewardResourceMapper(
    private val context: Context,
    private val viewModel: RewardViewModel
) {

    fun map(view: View) {
        // Matching is exact and case-sensitive. A type string outside these six matches no branch,
        // so map returns without touching the view.
        when (viewModel.getGameBonusType()) {
            "GEMS" -> gemsMapper().map(view)
            "COINS" -> coinsMapper().map(view)
            "RIGHT_ANSWERS" -> rightAnswersMapper().map(view)
            "LIVES" -> livesMapper().map(view)
            "CREDITS" -> creditsMapper().map(view)
            "EMPTY" -> emptyMapper().map(view)
        }
    }

    private fun gemsMapper() =
        GemsBonusTypeMapper(context, viewModel, createResourcesProvider())

    private fun coinsMapper() =
        CoinsBonusTypeMapper(context, viewModel, createResourcesProvider())

    private fun emptyMapper() =
        EmptyBonusTypeMapper(context, viewModel, createResourcesProvider())

    private fun livesMapper() =
        LivesBonusTypeMapper(context, viewModel, createResourcesProvider())

    private fun creditsMapper() =
        CreditsBonusTypeMapper(context, viewModel, createResourcesProvider())

    private fun rightAnswersMapper() =
        RightAnswersBonusTypeMapper(context, viewModel, createResourcesProvider())

    /**
     * Reads viewModel.skin on each call, so a skin change between map calls is reflected in the
     * next mapper built.
     */
    private fun createResourcesProvider() =
        PremiumRouletteResourcesProvider.create(viewModel.skin)

    /**
     * The callback type that each per-type mapper's map receives. Its single method takes every
     * bound value at once.
     */
    interface View {

        fun bindViews(
            drawable: Drawable,
            mainText: String,
            secondaryText: String,
            sectionImageText: String,
            textColor: Int,
            highlightedVisibility: Boolean
        )
    }
}
