/*
 * Fills the reward pop-up for a gems bonus, choosing the "multiply" texts when the bonus is
 * boosted and the "won" texts otherwise. The won body text comes from a plurals resource, so its
 * wording follows the amount, while the multiply body uses a plain format string. Both variants
 * share the provider's image, the button label, the ovation sound and the background rays. The
 * caller constructs it with a context and view model, then calls bind with the pop-up view.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.reward.mapper;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.resource.RouletteResourcesProvider;
import com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.viewmodel.RewardViewModel;
import com.drabenex.preguntados.utils.ApplicationSounds;

public class GemsBonusTypeMapper {

    private final Context context;
    private final RewardViewModel viewModel;
    private final boolean showBackgroundRays;
    private final RouletteResourcesProvider rouletteResourcesProvider;

    public GemsBonusTypeMapper(Context context, final RewardViewModel viewModel, final RouletteResourcesProvider rouletteResourcesProvider) {
        this.context = context;
        this.viewModel = viewModel;
        // Always true, so both gem variants show the rays.
        this.showBackgroundRays = true;
        this.rouletteResourcesProvider = rouletteResourcesProvider;
    }


    public void bind(final GameBonusRewardResourceMapper.View view) {
        // The binder matching the boost flag is chosen first, then applied to the view.
        selectBinder(this::bindMultiplyGems, this::bindWonGems).bind(view);
    }

    private void bindMultiplyGems(final GameBonusRewardResourceMapper.View view) {
        view.bindViews(
                getDrawable(rouletteResourcesProvider.getPopUpRewardImageResource().invoke(viewModel)),
                getString(R.string.multiply_gems_title),
                getStringWithAmount(R.string.multiply_gems_txt, viewModel.getGameBonusAmount()),
                getString(R.string.you_won_x_button),
                ApplicationSounds.TRADE_OVATION,
                showBackgroundRays);
    }

    private void bindWonGems(final GameBonusRewardResourceMapper.View view) {
        // Unlike the multiply variant, the body text goes through getQuantityString so singular
        // and plural forms differ.
        view.bindViews(
                getDrawable(rouletteResourcesProvider.getPopUpRewardImageResource().invoke(viewModel)),
                getString(R.string.won_gems_title),
                getQuantityString(R.plurals.won_gems_txt, viewModel.getGameBonusAmount()),
                getString(R.string.you_won_x_button),
                ApplicationSounds.TRADE_OVATION,
                showBackgroundRays);
    }

    private ViewBinder selectBinder(final ViewBinder multiplyBinder, final ViewBinder wonGemsBinder) {
        // Boosted bonuses get the multiply binder, and all others get the won binder.
        return viewModel.isGameBonusBoosted() ? multiplyBinder : wonGemsBinder;
    }

    private Drawable getDrawable(@DrawableRes int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    @NonNull
    private String getQuantityString(@PluralsRes int resId, int amount) {
        // The first amount selects the plural form and the second fills the format. For example, 1
        // picks the singular form and 5 picks the plural form, showing 5.
        return context.getResources().getQuantityString(resId, amount, amount);
    }

    @NonNull
    private String getString(@StringRes int resId) {
        return context.getResources().getString(resId);
    }

    @NonNull
    private String getStringWithAmount(@StringRes int resId, int amount) {
        // The amount is inserted as the string's single format argument.
        return context.getResources().getString(resId, amount);
    }

    /**
     * The common signature of the two bind methods, so either can be returned from selectBinder.
     */
    public interface ViewBinder {

        void bind(GameBonusRewardResourceMapper.View view);
    }
}
