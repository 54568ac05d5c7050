/*
 * Fills a reward pop-up view for a coins bonus. map asks selectBindAction for one of two bind
 * routines, chosen only by whether the view model reports the bonus as boosted, and then runs it
 * on the target. Each routine makes a single bindViews call with an image, a title, a body text
 * carrying the bonus amount, a button label, an ovation sound and the rays flag. The image
 * resource comes from the provider's pop-up image function applied to the same view model, so both
 * variants show the same picture and differ only in title and text.
 */
package com.drabenex.preguntados.bonusroulette.premium.presentation.reward.mapper;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.bonusroulette.premium.presentation.roulette.resource.PremiumRouletteResourcesProvider;
import com.drabenex.preguntados.bonusroulette.premium.presentation.roulette.viewmodel.RewardViewModel;
import com.drabenex.preguntados.utils.ApplicationSounds;

public class CoinsBonusTypeMapper {

    private final Context context;
    private final RewardViewModel viewModel;
    /**
     * Passed as the last bindViews argument by both bind routines, so coin pop-ups request rays in
     * either case.
     */
    private final boolean showBackgroundRays = true;

    /**
     * Supplies the function that turns the view model into a drawable resource id for the pop-up
     * image.
     */
    private PremiumRouletteResourcesProvider premiumRouletteResourcesProvider;

    public CoinsBonusTypeMapper(Context context, RewardViewModel viewModel, PremiumRouletteResourcesProvider premiumRouletteResourcesProvider) {
        this.context = context;
        this.viewModel = viewModel;
        this.premiumRouletteResourcesProvider = premiumRouletteResourcesProvider;
    }

    public final Drawable loadDrawable(@DrawableRes int drawableId) {
        return ContextCompat.getDrawable(context, drawableId);
    }

    @NonNull
    public final String getString(@StringRes int resId) {
        return context.getResources().getString(resId);
    }

    /**
     * Substitutes the number into the string's format placeholder; an amount of 50 appears as 50
     * in the multiply or won text.
     */
    @NonNull
    public final String getFormattedString(@StringRes int resId, int formatNumber) {
        return context.getResources().getString(resId, formatNumber);
    }

    public interface BindAction {
        void bind(GameBonusRewardResourceMapper.View target);
    }

    /**
     * Boosted case. Like the won variant, the amount goes through a plain format string with no
     * plural selection.
     */
    public final void bindMultiplyCoins(GameBonusRewardResourceMapper.View target) {
        target.bindViews(loadDrawable(premiumRouletteResourcesProvider.getPopUpRewardImageResource().invoke(viewModel)),
                getString(R.string.multiply_coins_title),
                getFormattedString(R.string.multiply_coins_txt, viewModel.getGameBonusAmount()),
                getString(R.string.you_won_x_button),
                ApplicationSounds.TRADE_OVATION,
                showBackgroundRays);
    }

    public final void bindWonCoins(GameBonusRewardResourceMapper.View target) {
        target.bindViews(loadDrawable(premiumRouletteResourcesProvider.getPopUpRewardImageResource().invoke(viewModel)),
                getString(R.string.won_coins_title),
                getFormattedString(R.string.won_coins_txt, viewModel.getGameBonusAmount()),
                getString(R.string.you_won_x_button),
                ApplicationSounds.TRADE_OVATION,
                showBackgroundRays);
    }

    /**
     * A boosted bonus returns multiplyAction and any other returns wonAction. Neither action runs
     * here, so the caller decides when binding happens.
     */
    public final BindAction selectBindAction(BindAction multiplyAction, BindAction wonAction) {
        return !viewModel.isGameBonusBoosted() ? wonAction : multiplyAction;
    }

    /**
     * Selection and binding happen on every call, so a change to the boosted flag or amount
     * between calls shows up in the next binding.
     */
    public void map(GameBonusRewardResourceMapper.View target) {
        BindAction bindAction = selectBindAction(
                view -> bindMultiplyCoins(view),
                view -> bindWonCoins(view));

        bindAction.bind(target);
    }


}
