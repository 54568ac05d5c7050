/*
 * Fills the reward pop-up for a lives bonus, choosing the "multiply" texts when the bonus is
 * boosted and the "won" texts otherwise. The won body text comes from a plurals resource, so its
 * grammar follows the amount, while the multiply body uses a plain format string. Both variants
 * share the provider's image, the button label, the ovation sound and the background rays. The
 * caller builds it with a context and view model, then calls bind with the pop-up view.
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

public class LivesBonusTypeMapper {

    private Context context;
    private final boolean showBackgroundRays;
    private RewardViewModel viewModel;
    private RouletteResourcesProvider rouletteResourcesProvider;

    public LivesBonusTypeMapper(Context context, RewardViewModel viewModel, RouletteResourcesProvider rouletteResourcesProvider) {
        this.context = context;
        this.viewModel = viewModel;
        // Always true, so both lives variants show the rays.
        this.showBackgroundRays = true;
        this.rouletteResourcesProvider = rouletteResourcesProvider;
    }

    public void bind(final GameBonusRewardResourceMapper.View view) {
        // The binder is picked from the boost flag first, then applied to the given view.
        selectBinder(this::bindMultiplyLives, this::bindWonLives).bind(view);
    }

    private void bindMultiplyLives(final GameBonusRewardResourceMapper.View view) {
        view.bindViews(
                getDrawable(rouletteResourcesProvider.getPopUpRewardImageResource().invoke(viewModel)),
                getString(R.string.multiply_lives_title),
                getStringWithAmount(R.string.multiply_lives_txt, viewModel.getGameBonusAmount()),
                getString(R.string.you_won_x_button),
                ApplicationSounds.TRADE_OVATION,
                showBackgroundRays);
    }

    private void bindWonLives(final GameBonusRewardResourceMapper.View view) {
        // The body text is plural-aware, unlike the multiply variant's single format string.
        view.bindViews(
                getDrawable(rouletteResourcesProvider.getPopUpRewardImageResource().invoke(viewModel)),
                getString(R.string.won_lives_title),
                getQuantityString(R.plurals.won_lives_txt, viewModel.getGameBonusAmount()),
                getString(R.string.you_won_x_button),
                ApplicationSounds.TRADE_OVATION,
                showBackgroundRays);
    }

    private ViewBinder selectBinder(final ViewBinder multiplyBinder, final ViewBinder wonLivesBinder) {
        // Boosted bonuses get the multiply binder, and all others get the won binder.
        return viewModel.isGameBonusBoosted() ? multiplyBinder : wonLivesBinder;
    }

    private Drawable getDrawable(@DrawableRes int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    @NonNull
    private String getQuantityString(final @PluralsRes int resId, int amount) {
        // The amount is passed twice: once to choose the plural form, once as the format argument.
        // For example, 1 yields the singular text and 3 the plural text showing 3.
        return context.getResources().getQuantityString(resId, amount, amount);
    }

    @NonNull
    private String getString(@StringRes int resId) {
        return context.getResources().getString(resId);
    }

    @NonNull
    private String getStringWithAmount(@StringRes int resId, int amount) {
        // The amount is inserted as the string's format argument.
        return context.getResources().getString(resId, amount);
    }

    /**
     * The signature both bind methods match, so selectBinder can return either.
     */
    public interface ViewBinder {

        void bind(GameBonusRewardResourceMapper.View view);
    }
}
