/*
 * Fills the reward pop-up for a pocket with no prize. Unlike the credits and right-answers
 * mappers, it reads no amount and uses only plain strings. It passes the ok text for the button, a
 * raw sound resource and false as the last flag.
 */
package com.drabenex.preguntados.bonusroulette.premium.presentation.reward.mapper;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.bonusroulette.premium.presentation.roulette.resource.PremiumRouletteResourcesProvider;
import com.drabenex.preguntados.bonusroulette.premium.presentation.roulette.viewmodel.RewardViewModel;

/**
 * Builds the nothing-won pop-up: amount and boost are ignored; ok button, defeat sound, no rays.
 */
public class EmptyBonusTypeMapper {

    private final Context context;
    private final RewardViewModel viewModel;
    private final PremiumRouletteResourcesProvider premiumRouletteResourcesProvider;

    /**
     * Here the view model serves only to choose the pop-up image.
     */
    public EmptyBonusTypeMapper(Context context, RewardViewModel viewModel, PremiumRouletteResourcesProvider premiumRouletteResourcesProvider) {
        this.context = context;
        this.viewModel = viewModel;
        this.premiumRouletteResourcesProvider = premiumRouletteResourcesProvider;
    }

    public void map(GameBonusRewardResourceMapper.View view) {
        // The image still comes from the resources provider, so an empty pocket shows whatever
        // picture the provider gives for this view model. The sound is a raw resource id passed as
        // it is, not an ApplicationSounds constant.
        view.bindViews(ContextCompat.getDrawable(context, premiumRouletteResourcesProvider.getPopUpRewardImageResource().invoke(viewModel)),
                context.getResources().getString(R.string.won_nothing_title),
                context.getResources().getString(R.string.won_nothing_txt),
                context.getResources().getString(R.string.ok),
                R.raw.sfx_partida_perdio,
                false);
    }
}
