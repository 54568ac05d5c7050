/*
 * Builds a configured prize view for one roulette reward. For each reward, the resources provider
 * gives a drawable id and a dimen id holding the width share, and the factory reads that dimen as
 * a raw float. The text color comes from the reward's position on the wheel, and the amount is
 * shown as plain text.
 */
package com.drabenex.preguntados.bonusroulette.common.presentation.roulette.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.resource.RouletteResourcesProvider;
import com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.viewmodel.RewardViewModel;

public final class BonusRoulettePrizeViewFactory {
    private final Context context;
    private final RouletteResourcesProvider rouletteResourcesProvider;

    public BonusRoulettePrizeViewFactory(Context context, RouletteResourcesProvider rouletteResourcesProvider) {
        this.context = context;
        this.rouletteResourcesProvider = rouletteResourcesProvider;
    }

    /**
     * Resolves references (true) and reads the value with getFloat, so the resource must hold a
     * float value, such as a fraction like 0.5, and not a dimension.
     */
    private final float readFloatResource(int resourceId) {
        TypedValue outValue = new TypedValue();
        context.getResources().getValue(resourceId, outValue, true);
        return outValue.getFloat();
    }

    /**
     * Calls the provider's image-resource function. getRewardWidthPercent calls the same function
     * again for the same reward.
     */
    private final int getRewardDrawableId(RewardViewModel rewardViewModel) {
        return this.rouletteResourcesProvider.getRouletteRewardImageResource().invoke(rewardViewModel).getDrawableId();
    }

    private final float getRewardWidthPercent(RewardViewModel rewardViewModel) {
        return this.readFloatResource(this.rouletteResourcesProvider.getRouletteRewardImageResource().invoke(rewardViewModel).getWidthPercentDimenId());
    }

    /**
     * Color is chosen by position rather than by reward, so equal rewards on different slots can
     * have different text colors. Clipping is turned off again here, alongside the call inside the
     * view itself.
     */
    public final BonusRoulettePrizeView createViewFrom(RewardViewModel rewardViewModel, int position) {

        BonusRoulettePrizeView prizeView = new BonusRoulettePrizeView(context);
        prizeView.setGravity(Gravity.CENTER);
        prizeView.setPrizeImageWidthPercent(this.getRewardWidthPercent(rewardViewModel));
        // Shows the raw amount with no formatting. For example, 25 is shown as "25".
        prizeView.setPrizeText(String.valueOf(this.getRewardAmount(rewardViewModel)));
        prizeView.setPrizeImage(ContextCompat.getDrawable(context, this.getRewardDrawableId(rewardViewModel)));
        prizeView.setPrizeColorText(this.rouletteResourcesProvider.getRouletteRewardTextColor().invoke(position));
        prizeView.setClipChildren(false);
        return prizeView;
    }

    private final int getRewardAmount(RewardViewModel rewardViewModel) {
        return rewardViewModel.getGameBonusAmount();
    }

}
