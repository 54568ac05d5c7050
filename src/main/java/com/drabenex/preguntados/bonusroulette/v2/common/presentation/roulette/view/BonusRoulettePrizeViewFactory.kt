/*
 * Creates a prize view for one roulette slot. The image and its width share come from the
 * resources provider, the label comes from the reward amount, and the text colour comes from the
 * provider by slot index. The index is used only to choose that colour.
 */
package com.drabenex.preguntados.bonusroulette.v2.common.presentation.roulette.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Gravity

import androidx.core.content.ContextCompat

import com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.resource.RouletteResourcesProvider
import com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.viewmodel.RewardViewModel

class BonusRoulettePrizeViewFactory(
    private val context: Context,
    private val rouletteResourcesProvider: RouletteResourcesProvider
) {

    fun createViewFrom(rewardViewModel: RewardViewModel, index: Int) =
            BonusRoulettePrizeView(context).apply {
                gravity = Gravity.CENTER
                setPrizeImageWidthPercent(getRewardWidthPercent(rewardViewModel))
                setPrizeText(getRewardAmount(rewardViewModel).toString())
                setPrizeImage(getRewardDrawableId(rewardViewModel).drawable)
                setPrizeColorText(getPrizeColorText(index))
                // Turning off clipChildren lets the view's children draw outside the view's own
                // bounds.
                clipChildren = false
            }

    private fun getPrizeColorText(index: Int) =
        rouletteResourcesProvider.rouletteRewardTextColor(index)

    /**
     * Resolves a drawable resource id against the factory's context. The result is nullable and is
     * passed on as it is.
     */
    private val Int.drawable: Drawable?
        get() = ContextCompat.getDrawable(context, this)

    private fun getRewardDrawableId(model: RewardViewModel) =
        rouletteResourcesProvider.rouletteRewardImageResource(model).drawableId

    private fun getRewardWidthPercent(model: RewardViewModel) =
        readFloatResource(
            rouletteResourcesProvider.rouletteRewardImageResource(model).widthPercentDimenId
        )

    /**
     * resolveRefs true follows resource references to the final value. TypedValue.float
     * reinterprets the data bits as a float, so the width id must name a float-typed value.
     */
    private fun readFloatResource(resId: Int): Float {
        val typedValue = TypedValue()
        context.resources.getValue(resId, typedValue, true)
        return typedValue.float
    }

    private fun getRewardAmount(model: RewardViewModel) = model.gameBonusAmount
}
