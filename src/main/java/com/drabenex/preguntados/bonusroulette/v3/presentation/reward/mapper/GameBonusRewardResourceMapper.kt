/*
 * Binds a won reward to a view by picking a per-type mapper from the view model's gameBonusType
 * string and handing it the view. Each map call builds a fresh mapper and a fresh resources
 * provider for the view model's skin. The mappers share the context and view model given at
 * construction.
 */
package com.drabenex.preguntados.bonusroulette.v3.presentation.reward.mapper

import android.content.Context
import android.graphics.drawable.Drawable

import com.drabenex.preguntados.bonusroulette.v3.presentation.roulette.resource.RouletteResourcesProvider
import com.drabenex.preguntados.bonusroulette.v3.presentation.roulette.viewmodel.RewardViewModel

class GameBonusRewardResourceMapper(private val context: Context, private val viewModel: RewardViewModel) {

    fun map(view: View) {
        // Matching is exact and case-sensitive, and a type outside these four strings binds
        // nothing and leaves the view as it was.
        when (viewModel.gameBonusType) {
            "GEMS" -> createGemsMapper().map(view)
            "COINS" -> createCoinsMapper().map(view)
            "LIVES" -> createLivesMapper().map(view)
            "EMPTY" -> createEmptyMapper().bindNothingWon(view)
        }
    }

    private fun createEmptyMapper() = NothingRewardMapper(context, viewModel, createResourcesProvider())

    private fun createCoinsMapper() = CoinsBonusTypeMapper(context, viewModel, createResourcesProvider())


    private fun createGemsMapper() = GemsBonusTypeMapper(context, viewModel, createResourcesProvider())

    private fun createLivesMapper() = LivesBonusTypeMapper(context, viewModel, createResourcesProvider())

    private fun createResourcesProvider() = RouletteResourcesProvider.create(viewModel.skin)

    interface View {

        fun bindViews(drawable: Drawable, title: String, subtitle: String, description: String, amount: Int, amountMultiplyable: Boolean)
    }

}
