/*
 * Builds a PremiumRoulettePrizeView for one reward. The width percent and the drawable come from
 * the provider's image resource for the reward view model, looked up once for each, and the text
 * colour comes from the provider's mapping of the colour resource. The amount is shortened to a
 * thousands form before it is shown.
 */
package com.drabenex.preguntados.bonusroulette.premium.presentation.roulette.view

import android.content.Context
import android.util.TypedValue
import android.view.Gravity

import androidx.core.content.ContextCompat

import com.drabenex.preguntados.bonusroulette.premium.presentation.roulette.resource.PremiumRouletteResourcesProvider
import com.drabenex.preguntados.bonusroulette.premium.presentation.roulette.viewmodel.RewardViewModel

class PremiumRoulettePrizeViewFactory(
    private val context: Context,
    private val premiumRouletteResourcesProvider: PremiumRouletteResourcesProvider
) {

    fun createViewFrom(
        rewardViewModel: RewardViewModel,
        prizeColorResId: Int
    ) = PremiumRoulettePrizeView(context)
        .apply {
            gravity = Gravity.CENTER
            setPrizeImageWidthPercent(getPrizeImageWidthPercent(rewardViewModel))
            setPrizeText(formatAmount(getPrizeAmount(rewardViewModel)))
            setPrizeImage(ContextCompat.getDrawable(context, getPrizeDrawableId(rewardViewModel)))
            setPrizeColorText(premiumRouletteResourcesProvider.rouletteRewardTextColor(prizeColorResId))
            // With clipping turned off, child views may draw outside this view's bounds.
            clipChildren = false
        }

    /**
     * Examples: 999 gives "999", 2000 gives "2K" and 1500 gives "1.5K". String.format uses the
     * default locale here, so the decimal separator may be a comma.
     */
    fun formatAmount(amount: Int): String = if (amount >= 1000) {
        if (amount % 1000 == 0) {
            String.format("%dK", amount / 1000)
        } else {
            String.format("%.1fK", amount / 1000.0)
        }
    } else {
        String.format("%d", amount)
    }

    fun getPrizeAmount(rewardViewModel: RewardViewModel): Int = rewardViewModel.gameBonusAmount

    fun getPrizeImageWidthPercent(rewardViewModel: RewardViewModel) = premiumRouletteResourcesProvider
        .rouletteRewardPremiumImageResource(rewardViewModel)
        .widthPercentDimenId
        .let { loadFloatResource(it) }

    fun getPrizeDrawableId(rewardViewModel: RewardViewModel) = premiumRouletteResourcesProvider
        .rouletteRewardPremiumImageResource(rewardViewModel)
        .drawableId

    /**
     * getValue with resolveRefs set to true follows resource references. Reading .float
     * reinterprets the raw data as a float, so the resource must be stored as a float value, not
     * as a dimension with a unit.
     */
    fun loadFloatResource(resId: Int) = with(TypedValue()) {
        context.resources.getValue(resId, this, true)
        float
    }

}
