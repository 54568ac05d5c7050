/*
 * Fills a reward pop-up view for a gems bonus. bindBonusReward gets the boosted or plain routine
 * from selectBindAction and runs it on the target at once. Each routine sends the provider-chosen
 * image, a title, a body text built from the bonus amount, the shared button label, an ovation
 * sound and rays enabled to bindViews in one call. The boosted text is a format string, while the
 * plain text comes from a plurals resource, so its wording follows the grammatical number of the
 * amount.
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

public class GemsBonusTypeMapper {

    private final Context context;
    private final RewardViewModel viewModel;
    /**
     * Both bind routines pass this as the rays argument, so it is the same for boosted and plain
     * rewards.
     */
    private final boolean showBackgroundRays = true;
    private final PremiumRouletteResourcesProvider premiumRouletteResourcesProvider;

    public GemsBonusTypeMapper(Context context, RewardViewModel viewModel, PremiumRouletteResourcesProvider premiumRouletteResourcesProvider) {
        this.context = context;
        this.viewModel = viewModel;
        this.premiumRouletteResourcesProvider = premiumRouletteResourcesProvider;
    }

    public final Drawable loadDrawable(@DrawableRes int drawableId) {
        return ContextCompat.getDrawable(context, drawableId);
    }

    /**
     * Passes quantity twice: once to pick the plural form and once as the format argument. In
     * English, 1 selects the "one" entry and 3 the "other" entry, and each shows the number
     * itself.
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
     * Only the boosted text uses this; the number fills the placeholder without any plural choice.
     */
    @NonNull
    public final String getFormattedString(@StringRes int resId, int formatNumber) {
        return context.getResources().getString(resId, formatNumber);
    }

    /**
     * The two method references are only wrapped here; exactly one of them runs, on the same
     * target.
     */
    public void bindBonusReward(GameBonusRewardResourceMapper.View target) {
        BindAction bindAction = selectBindAction(
                view -> bindMultiplyGems(view),
                view -> bindWonGems(view)
        );

        bindAction.bind(target);
    }

    /**
     * Chosen when the view model marks the bonus as boosted. The amount goes through
     * getFormattedString, not the plurals lookup.
     */
    public final void bindMultiplyGems(GameBonusRewardResourceMapper.View target) {
        target.bindViews(
                loadDrawable(premiumRouletteResourcesProvider.getPopUpRewardImageResource().invoke(viewModel)),
                getString(R.string.multiply_gems_title),
                getFormattedString(R.string.multiply_gems_txt,
                        viewModel.getGameBonusAmount()),
                getString(R.string.you_won_x_button),
                ApplicationSounds.TRADE_OVATION,
                showBackgroundRays
        );

    }

    /**
     * Plain case: the amount both picks the plural form of won_gems_txt and fills in its number.
     */
    public final void bindWonGems(GameBonusRewardResourceMapper.View target) {
        target.bindViews(
                loadDrawable(premiumRouletteResourcesProvider.getPopUpRewardImageResource().invoke(viewModel)),
                getString(R.string.won_gems_title),
                getPluralString(R.plurals.won_gems_txt, viewModel.getGameBonusAmount()),
                getString(R.string.you_won_x_button),
                ApplicationSounds.TRADE_OVATION,
                showBackgroundRays
        );

    }

    /**
     * Returns wonAction unless isGameBonusBoosted is true. The actions are only handed back;
     * bindBonusReward runs the chosen one.
     */
    public final BindAction selectBindAction(BindAction multiplyAction, BindAction wonAction) {
        return !viewModel.isGameBonusBoosted() ? wonAction : multiplyAction;
    }

    /**
     * Lets each bind routine be passed as a lambda, so the choice of routine and the binding stay
     * separate steps.
     */
    public interface BindAction {
        void bind(GameBonusRewardResourceMapper.View target);
    }
}
