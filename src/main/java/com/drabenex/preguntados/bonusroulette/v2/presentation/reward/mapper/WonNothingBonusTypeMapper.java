/*
 * Fills the reward pop-up for a roulette result that gave nothing. It uses the provider's image,
 * fixed title and body texts, an OK button, the lost-game sound and no background rays. No amount
 * or boost flag is read, so there is a single variant, bound by one call to bindWonNothing.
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
import com.drabenex.preguntados.utils.ApplicationSounds;

public class WonNothingBonusTypeMapper {

    private final Context context;
    private RewardViewModel viewModel;
    private RouletteResourcesProvider rouletteResourcesProvider;

    public WonNothingBonusTypeMapper(Context context, final RewardViewModel viewModel, final RouletteResourcesProvider rouletteResourcesProvider) {
        this.context = context;
        this.viewModel = viewModel;
        this.rouletteResourcesProvider = rouletteResourcesProvider;
    }


    /**
     * The final false disables the background rays that the coins, gems and lives mappers switch
     * on. The OK label replaces their win button text.
     */
    public void bindWonNothing(final GameBonusRewardResourceMapper.View view) {
        view.bindViews(
                getDrawable(rouletteResourcesProvider.getPopUpRewardImageResource().invoke(viewModel)),
                getString(R.string.won_nothing_title),
                getString(R.string.won_nothing_txt),
                getString(R.string.ok),
                ApplicationSounds.SOUND_LOST_GAME,
                false);
    }


    private Drawable getDrawable(@DrawableRes int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    @NonNull
    private String getString(@StringRes int resId) {
        // Resolves through the context's resources, so the text follows the device's current
        // locale.
        return context.getResources().getString(resId);
    }
}
