/*
 * Turns a RewardViewModel into a configured PremiumRoulettePrizeView. The image width percent and
 * the drawable come from the resources provider's image resource for that reward. The text is the
 * bonus amount shortened by formatPrizeAmount, and the text colour depends on the slice index. The
 * provider's image lookup runs twice per view, once for the width and once for the drawable.
 */
package com.drabenex.preguntados.bonusroulette.premium.v3.presentation.roulette.view

import android.content.Context
import android.util.TypedValue
import android.view.Gravity

import androidx.core.content.ContextCompat

import com.drabenex.preguntados.bonusroulette.premium.presentation.roulette.view.PremiumRoulettePrizeView
import com.drabenex.preguntados.bonusroulette.premium.v3.presentation.roulette.resource.PremiumRouletteResourcesProvider
import com.drabenex.preguntados.bonusroulette.premium.v3.presentation.roulette.viewmodel.RewardViewModel

class PremiumRoulettePrizeViewFactory(
    private val context: Context,
    private val premiumRouletteResourcesProvider: PremiumRouletteResourcesProvider
) {

    fun createViewFrom(rewardViewModel: RewardViewModel, index: Int): PremiumRoulettePrizeView {
        return PremiumRoulettePrizeView(context).apply {
            gravity = Gravity.CENTER
            setPrizeImageWidthPercent(getPrizeImageWidthPercent(rewardViewModel))
            setPrizeText(formatPrizeAmount(getPrizeAmount(rewardViewModel)))
            setPrizeImage(ContextCompat.getDrawable(context, getPrizeDrawableId(rewardViewModel)))
            setPrizeColorText(premiumRouletteResourcesProvider.rouletteRewardTextColor(index))
            // Lets child views draw past this view's bounds.
            clipChildren = false
        }
    }

    // Reads a float value stored in a dimen resource
    fun readFloatResource(resourceId: Int): Float {
        // Passing true resolves references, and value.float only gives a meaningful number when
        // the resource is stored as a float.
        val value = TypedValue()
        context.resources.getValue(resourceId, value, true)
        return value.float
    }

    fun getPrizeAmount(rewardViewModel: RewardViewModel): Int {
        return rewardViewModel.getGameBonusAmount()
    }

    fun getPrizeImageWidthPercent(rewardViewModel: RewardViewModel): Float {
       return readFloatResource(premiumRouletteResourcesProvider.rouletteRewardPremiumImageResource(rewardViewModel).widthPercentDimenId)
    }

    fun getPrizeDrawableId(rewardViewModel: RewardViewModel): Int {
        return premiumRouletteResourcesProvider.rouletteRewardPremiumImageResource(rewardViewModel).drawableId
    }

    /**
     * Example: 999 gives "999", 2000 gives "2K" and 1500 gives "1.5K"; negative amounts fall into
     * the first case. String.format uses the default locale, so the decimal separator can be a
     * comma.
     */
    fun formatPrizeAmount(amount: Int): String {
        return when {
            amount < 1000 -> String.format("%d", amount)
            amount % 1000 == 0 -> String.format("%dK", amount / 1000)
            else -> String.format("%.1fK", amount / 1000.0)
        }
    }

}
