/*
 * Builds the reward pop-up content for a lives bonus and pushes it into a target view.
 * bindBonusReward routes through selectBindAction, which looks only at the view model's boosted
 * flag, then calls the chosen routine. That routine sends image, title, text, button label,
 * ovation sound and the rays flag to bindViews in one go. Boosted rewards format the amount into a
 * string resource, while unboosted ones use a plurals resource keyed by the same amount.
 */
package com.drabenex.preguntados.bonusroulette.premium.presentation.reward.mapper;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.bonusroulette.premium.presentation.roulette.resource.PremiumRouletteResourcesProvider;
import com.drabenex.preguntados.bonusroulette.premium.presentation.roulette.viewmodel.RewardViewModel;
import com.drabenex.preguntados.utils.ApplicationSounds;

public class LivesBonusTypeMapper {

    /**
     * Context, view model and provider are set once in the constructor and read by every helper
     * below.
     */
    private Context context;
    private RewardViewModel viewModel;
    private final boolean showBackgroundRays = true;
    private PremiumRouletteResourcesProvider premiumRouletteResourcesProvider;

    public LivesBonusTypeMapper(Context context, RewardViewModel viewModel,PremiumRouletteResourcesProvider premiumRouletteResourcesProvider) {
        this.context = context;
        this.viewModel = viewModel;
        this.premiumRouletteResourcesProvider = premiumRouletteResourcesProvider;

    }

    public final Drawable loadDrawable(@DrawableRes int drawableId) {
        return ContextCompat.getDrawable(context, drawableId);
    }

    /**
     * The amount selects the plural entry and is also the value substituted into it. In English a
     * count of 0 or 2 lands in the "other" entry and 1 in "one".
     */
    @NonNull
    public final String getPluralString(@PluralsRes int resId, int quantity) {
        return context.getResources().getQuantityString(resId, quantity, quantity);
    }

    @NonNull
    public final String getString(@StringRes int resId) {
        return context.getResources().getString(resId);
    }

    /**
     * Used only for the boosted text; the number fills the placeholder with no plural selection.
     */
    @NonNull
    public final String getFormattedString(@StringRes int resId, int formatNumber) {
        return context.getResources().getString(resId, formatNumber);
    }

    /**
     * Reads the boosted flag at call time, so each call reflects the view model's current state.
     */
    public void bindBonusReward(GameBonusRewardResourceMapper.View target) {
        BindAction bindAction = selectBindAction(
                view -> bindMultiplyLives(view),
                view -> bindWonLives(view));

        bindAction.bind(target);
    }

    /**
     * Boosted branch: multiply_lives_title with a formatted multiply_lives_txt.
     */
    public final void bindMultiplyLives(GameBonusRewardResourceMapper.View target) {
        target.bindViews(loadDrawable(premiumRouletteResourcesProvider.getPopUpRewardImageResource().invoke(viewModel)),
                getString(R.string.multiply_lives_title),
                getFormattedString(R.string.multiply_lives_txt, viewModel.getGameBonusAmount()),
                getString(R.string.you_won_x_button),
                ApplicationSounds.TRADE_OVATION,
                showBackgroundRays);

    }

    /**
     * Unboosted branch. The image comes from the same provider function as in the boosted branch,
     * so only the strings differ.
     */
    public final void bindWonLives(GameBonusRewardResourceMapper.View target) {
        target.bindViews(loadDrawable(premiumRouletteResourcesProvider.getPopUpRewardImageResource().invoke(viewModel)),
                getString(R.string.won_lives_title),
                getPluralString(R.plurals.won_lives_txt, viewModel.getGameBonusAmount()),
                getString(R.string.you_won_x_button),
                ApplicationSounds.TRADE_OVATION,
                showBackgroundRays);

    }

    /**
     * A false boosted flag selects wonAction and a true one selects multiplyAction.
     */
    public final LivesBonusTypeMapper.BindAction selectBindAction(LivesBonusTypeMapper.BindAction multiplyAction,
                                                             LivesBonusTypeMapper.BindAction wonAction) {
        return !viewModel.isGameBonusBoosted() ? wonAction : multiplyAction;
    }

    public interface BindAction {
        void bind(GameBonusRewardResourceMapper.View target);
    }
}
