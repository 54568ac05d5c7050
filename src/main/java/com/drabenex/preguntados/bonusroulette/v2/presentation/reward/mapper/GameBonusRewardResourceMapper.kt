/*
 * Chooses a mapper for the reward view model's gameBonusType string and has that mapper fill a
 * View with the reward's background, texts, button text colour and share flag. Each call to map
 * builds a new mapper, and each mapper gets a new RouletteResourcesProvider for the view model's
 * skin, so nothing is cached between calls. The only state shared is the context and view model
 * passed in at construction.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.reward.mapper

import android.content.Context
import android.graphics.drawable.Drawable

import com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.resource.RouletteResourcesProvider
import com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.viewmodel.RewardViewModel

class GameBonusRewardResourceMapper(
    private val context: Context,
    private val viewModel: RewardViewModel
) {

    fun map(view: GameBonusRewardResourceMapper.View) {
        // Matching is exact and case-sensitive, and there is no else branch, so any other value,
        // such as "lives", leaves the view untouched.
        when (viewModel.gameBonusType) {
            "LIVES" -> createLivesMapper().map(view)
            "GEMS" -> createGemsMapper().map(view)
            "COINS" -> createCoinsMapper().map(view)
            "EMPTY" -> createEmptyMapper().map(view)
        }
    }

    /**
     * Called once for every mapper created, so each mapper holds its own provider instance.
     */
    fun createResourcesProvider(): RouletteResourcesProvider =
        RouletteResourcesProvider.create(viewModel.skin)

    fun createEmptyMapper(): EmptyBonusTypeMapper =
        EmptyBonusTypeMapper(context, viewModel, createResourcesProvider())

    fun createGemsMapper(): GemsBonusTypeMapper =
        GemsBonusTypeMapper(context, viewModel, createResourcesProvider())

    fun createLivesMapper(): LivesBonusTypeMapper =
        LivesBonusTypeMapper(context, viewModel, createResourcesProvider())

    fun createCoinsMapper(): CoinsBonusTypeMapper =
        CoinsBonusTypeMapper(context, viewModel, createResourcesProvider())

    /**
     * Receives all reward visuals in a single call rather than through separate setters.
     */
    interface View {
        fun bindViews(
            background: Drawable,
            headerText: String,
            descriptionText: String,
            actionButtonText: String,
            actionButtonTextColor: Int,
            sharedEnabled: Boolean
        )
    }
}
