/*
 * Turns one reward into a centered prize view for the roulette. The view shows the amount as text,
 * a drawable and width percent from the reward's image resource, and a text color chosen by the
 * slot index.
 */
package com.drabenex.preguntados.bonusroulette.v3.common.presentation.roulette.view

import android.content.Context
import android.util.TypedValue
import android.view.Gravity

import androidx.core.content.ContextCompat

import com.drabenex.preguntados.bonusroulette.v3.presentation.roulette.resource.RouletteResourcesProvider
import com.drabenex.preguntados.bonusroulette.v3.presentation.roulette.viewmodel.RewardViewModel

class BonusRoulettePrizeViewFactory(
    private val context: Context,
    private val rouletteResourcesProvider: RouletteResourcesProvider,
) {

    fun createViewFrom(rewardViewModel: RewardViewModel, index: Int) =
        BonusRoulettePrizeView(context).apply {
            gravity = Gravity.CENTER
            // The width percent and the drawable both come from rouletteRewardImageResource, which
            // is called separately for each.
            setPrizeImageWidthPercent(getPrizeWidthPercent(rewardViewModel))
            setPrizeText(getPrizeAmount(rewardViewModel).toString())
            setPrizeImage(ContextCompat.getDrawable(context, getPrizeDrawableId(rewardViewModel)))
            setPrizeColorText(rouletteResourcesProvider.rouletteRewardTextColor(index))
            // Children may draw outside this view's bounds instead of being clipped.
            clipChildren = false
        }

    fun getPrizeAmount(rewardViewModel: RewardViewModel) =
        rewardViewModel.gameBonusAmount

    fun getPrizeDrawableId(rewardViewModel: RewardViewModel) =
        rouletteResourcesProvider.rouletteRewardImageResource(rewardViewModel).drawableId

    fun getPrizeWidthPercent(rewardViewModel: RewardViewModel) =
        readFloatResource(
            rouletteResourcesProvider
                .rouletteRewardImageResource(rewardViewModel)
                .widthPercentDimenId
        )
    
    /**
     * Resolves references (true) and reads the raw data as a float, so the resource must hold a
     * float value rather than a dimension or an integer.
     */
    fun readFloatResource(id: Int): Float {
        val outValue = TypedValue()
        context.resources.getValue(id, outValue, true)
        return outValue.float
    }
}
