/*
 * Fills a reward pop-up for a gem bonus with an image, title, amount text, button label, ovation
 * sound and background rays, reading the amount and boost state from the RewardViewModel. map lets
 * selectBinder choose between the boosted binder and the plain one, then applies it to the view.
 * The image resource comes from a function held by PremiumRouletteResourcesProvider, and all
 * strings and drawables are resolved through the Context given to the constructor.
 */
package com.drabenex.preguntados.bonusroulette.premium.v3.presentation.reward.mapper;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.bonusroulette.premium.v3.presentation.roulette.resource.PremiumRouletteResourcesProvider;
import com.drabenex.preguntados.bonusroulette.premium.v3.presentation.roulette.viewmodel.RewardViewModel;
import com.drabenex.preguntados.utils.ApplicationSounds;

public class GemsBonusTypeMapper {

    private final Context context;
    private final RewardViewModel viewModel;
    /**
     * Always true, so every gem pop-up shows the background rays.
     */
    private final boolean showBackgroundRays = true;
    private final PremiumRouletteResourcesProvider premiumRouletteResourcesProvider;

    public GemsBonusTypeMapper(Context context, RewardViewModel viewModel, PremiumRouletteResourcesProvider premiumRouletteResourcesProvider) {
        this.context = context;
        this.viewModel = viewModel;
        this.premiumRouletteResourcesProvider = premiumRouletteResourcesProvider;
    }

    public void map(GameBonusRewardResourceMapper.View view) {
        // Both binders are passed as method references and only the selected one is invoked on the
        // view.
        selectBinder(this::bindMultiplyGems, this::bindWonGems).bind(view);
    }

    // Boosted bonuses show the "multiply" texts, the others the plain "won" texts
    public final ViewBinder selectBinder(ViewBinder multiplyBinder, ViewBinder wonBinder) {
        return !viewModel.isGameBonusBoosted() ? wonBinder : multiplyBinder;
    }

    public final void bindMultiplyGems(GameBonusRewardResourceMapper.View view) {
        // The provider returns a function from the view model to a drawable id, which loadDrawable
        // resolves into the pop-up image.
        view.bindViews(loadDrawable(premiumRouletteResourcesProvider.getPopUpRewardImageResource().invoke(viewModel)),
                getString(R.string.multiply_gems_title),
                getFormattedString(R.string.multiply_gems_txt, viewModel.getGameBonusAmount()),
                getString(R.string.you_won_x_button),
                ApplicationSounds.TRADE_OVATION,
                showBackgroundRays);
    }

    public final void bindWonGems(GameBonusRewardResourceMapper.View view) {
        view.bindViews(loadDrawable(premiumRouletteResourcesProvider.getPopUpRewardImageResource().invoke(viewModel)),
                getString(R.string.won_gems_title),
                getQuantityString(R.plurals.won_gems_txt, viewModel.getGameBonusAmount()),
                getString(R.string.you_won_x_button),
                ApplicationSounds.TRADE_OVATION,
                showBackgroundRays);
    }

    public final Drawable loadDrawable(@DrawableRes int drawableResId) {
        return ContextCompat.getDrawable(context, drawableResId);
    }

    @NonNull
    public final String getQuantityString(@PluralsRes int plurals, int param) {
        // The count is passed twice: once to choose the locale's plural form and once as the
        // format argument. An amount of 1 therefore selects the singular form and prints 1, while
        // 3 selects the plural form and prints 3.
        return this.context.getResources().getQuantityString(plurals, param, param);
    }

    @NonNull
    public final String getString(@StringRes int strResId) {
        return this.context.getResources().getString(strResId);
    }

    @NonNull
    public final String getFormattedString(@StringRes int strResId, int strParam) {
        // Formats the localized text with one int argument, so the string resource must hold a
        // matching placeholder.
        return this.context.getResources().getString(strResId, strParam);
    }

    public interface ViewBinder {
        void bind(GameBonusRewardResourceMapper.View view);
    }
}
