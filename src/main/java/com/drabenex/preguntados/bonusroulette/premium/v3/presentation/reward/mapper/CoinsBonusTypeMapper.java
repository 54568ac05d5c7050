/*
 * Fills a reward pop-up with the coin bonus image, title, amount text, button label, ovation sound
 * and background rays, taking the values from the RewardViewModel and the app resources. map asks
 * selectBinder for one of two binders, depending on whether the bonus is boosted, and runs it on
 * the given view. Both binders share the same image lookup and string helpers, which resolve
 * everything through the Context passed to the constructor.
 */
package com.drabenex.preguntados.bonusroulette.premium.v3.presentation.reward.mapper;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.bonusroulette.premium.v3.presentation.roulette.resource.PremiumRouletteResourcesProvider;
import com.drabenex.preguntados.bonusroulette.premium.v3.presentation.roulette.viewmodel.RewardViewModel;
import com.drabenex.preguntados.utils.ApplicationSounds;

public class CoinsBonusTypeMapper {

    private final Context context;
    private final RewardViewModel viewModel;
    /**
     * Always true here, so every pop-up bound by this mapper shows the rays.
     */
    private final boolean showBackgroundRays = true;
    private PremiumRouletteResourcesProvider premiumRouletteResourcesProvider;

    public CoinsBonusTypeMapper(Context context, RewardViewModel viewModel, PremiumRouletteResourcesProvider premiumRouletteResourcesProvider) {
        this.context = context;
        this.viewModel = viewModel;
        this.premiumRouletteResourcesProvider = premiumRouletteResourcesProvider;
    }

    public void map(GameBonusRewardResourceMapper.View view) {
        // The method references are only chosen here, not run; the one selectBinder returns is
        // then applied to the view.
        selectBinder(this::bindMultiplyCoins, this::bindWonCoins).bind(view);
    }

    // Boosted bonuses show the "multiply" texts, the others the plain "won" texts
    public final ViewBinder selectBinder(ViewBinder multiplyBinder, ViewBinder wonBinder) {
        return !viewModel.isGameBonusBoosted() ? wonBinder : multiplyBinder;
    }

    public final void bindMultiplyCoins(GameBonusRewardResourceMapper.View view) {
        // The provider returns a function from the view model to a drawable resource id, and
        // loadDrawable turns that id into the pop-up image.
        view.bindViews(loadDrawable(premiumRouletteResourcesProvider.getPopUpRewardImageResource().invoke(viewModel)),
                getString(R.string.multiply_coins_title),
                getFormattedString(R.string.multiply_coins_txt, viewModel.getGameBonusAmount()),
                getString(R.string.you_won_x_button),
                ApplicationSounds.TRADE_OVATION,
                showBackgroundRays);
    }

    public final void bindWonCoins(GameBonusRewardResourceMapper.View view) {
        view.bindViews(loadDrawable(premiumRouletteResourcesProvider.getPopUpRewardImageResource().invoke(viewModel)),
                getString(R.string.won_coins_title),
                getFormattedString(R.string.won_coins_txt, viewModel.getGameBonusAmount()),
                getString(R.string.you_won_x_button),
                ApplicationSounds.TRADE_OVATION,
                showBackgroundRays);
    }

    public final Drawable loadDrawable(@DrawableRes int drawableResId) {
        return ContextCompat.getDrawable(context, drawableResId);
    }

    @NonNull
    public final String getString(@StringRes int strResId) {
        return this.context.getResources().getString(strResId);
    }

    @NonNull
    public final String getFormattedString(@StringRes int strResId, int strParam) {
        // Resources.getString with an argument formats the localized text, so the resource must
        // contain a placeholder that accepts an int.
        return this.context.getResources().getString(strResId, strParam);
    }

    public interface ViewBinder {
        void bind(GameBonusRewardResourceMapper.View view);
    }
}
