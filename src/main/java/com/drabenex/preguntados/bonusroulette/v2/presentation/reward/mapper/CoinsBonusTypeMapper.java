/*
 * Fills the reward pop-up for a coins bonus, choosing between the "multiply" texts for a boosted
 * bonus and the "won" texts otherwise. Both variants share the image from the resources provider,
 * the button label, the ovation sound and the background rays, and format the bonus amount into
 * the body text. The caller builds it with a context and view model, then calls map once with the
 * pop-up view.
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

public class CoinsBonusTypeMapper {

    private final Context context;
    private final RewardViewModel viewModel;
    private final boolean showBackgroundRays;
    private RouletteResourcesProvider rouletteResourcesProvider;

    public CoinsBonusTypeMapper(Context context, final RewardViewModel viewModel, final RouletteResourcesProvider rouletteResourcesProvider) {
        this.context = context;
        this.viewModel = viewModel;
        // Always true, so coins rewards show the rays in both variants.
        this.showBackgroundRays = true;
        this.rouletteResourcesProvider = rouletteResourcesProvider;
    }


    public void map(final GameBonusRewardResourceMapper.View view) {
        // Both binders are passed as method references, and selectBinder returns the one matching
        // the view model's boost flag, which then binds the view.
        selectBinder(this::bindMultiplyCoins, this::bindWonCoins).bind(view);
    }

    private void bindWonCoins(final GameBonusRewardResourceMapper.View view) {
        // The image resource is computed from the view model by the provider's function, then
        // resolved against this context.
        view.bindViews(
                getDrawable(rouletteResourcesProvider.getPopUpRewardImageResource().invoke(viewModel)),
                getString(R.string.won_coins_title),
                getStringWithAmount(R.string.won_coins_txt, viewModel.getGameBonusAmount()),
                getString(R.string.you_won_x_button),
                ApplicationSounds.TRADE_OVATION,
                showBackgroundRays);
    }

    private void bindMultiplyCoins(final GameBonusRewardResourceMapper.View view) {
        view.bindViews(
                getDrawable(rouletteResourcesProvider.getPopUpRewardImageResource().invoke(viewModel)),
                getString(R.string.multiply_coins_title),
                getStringWithAmount(R.string.multiply_coins_txt, viewModel.getGameBonusAmount()),
                getString(R.string.you_won_x_button),
                ApplicationSounds.TRADE_OVATION,
                showBackgroundRays);
    }

    private ViewBinder selectBinder(final ViewBinder multiplyBinder, final ViewBinder wonCoinsBinder) {
        // A non-boosted bonus picks the won binder, and a boosted one picks the multiply binder.
        return !viewModel.isGameBonusBoosted() ? wonCoinsBinder : multiplyBinder;
    }

    private Drawable getDrawable(@DrawableRes int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    @NonNull
    private String getString(@StringRes int resId) {
        return context.getResources().getString(resId);
    }

    @NonNull
    private String getStringWithAmount(@StringRes int resId, int amount) {
        // The amount fills the format argument of the string, for example 50 inside the won coins
        // text.
        return context.getResources().getString(resId, amount);
    }


    /**
     * The shape shared by both binder methods, letting selectBinder return either one.
     */
    public interface ViewBinder {

        void bind(GameBonusRewardResourceMapper.View view);
    }
}
