/*
 * Fills the reward pop-up for a spin that won nothing. The image comes from the skin-specific
 * resource provider and the texts from string resources. It adds a losing sound and turns
 * background rays off, then hands all of it to the pop-up view in a single bindViews call.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.reward.mapper;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.resource.RouletteResourcesProvider;
import com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.viewmodel.RewardViewModel;

class EmptyBonusTypeMapper {
    private final Context context;
    private RewardViewModel viewModel;
    private RouletteResourcesProvider rouletteResourcesProvider;

    EmptyBonusTypeMapper(Context context, RewardViewModel viewModel, RouletteResourcesProvider rouletteResourcesProvider) {
        this.context = context;
        this.viewModel = viewModel;
        this.rouletteResourcesProvider = rouletteResourcesProvider;
    }

    @NonNull
    private String getString(@StringRes int resId) {
        return context.getResources().getString(resId);
    }

    /**
     * The provider returns a function of the view model, and invoking it with this view model
     * yields the drawable resource id for the pop-up image.
     */
    public void bindNothingWon(GameBonusRewardResourceMapper.View view) {
        view.bindViews(
                getDrawable(rouletteResourcesProvider.getPopUpRewardImageResource().invoke(viewModel)),
                getString(R.string.won_nothing_title),
                getString(R.string.won_nothing_txt),
                getString(R.string.ok),
                R.raw.sfx_partida_perdio,
                false);

    }

    /**
     * ContextCompat resolves the id against this context, including its theme on newer platform
     * versions.
     */
    private Drawable getDrawable(@DrawableRes int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
