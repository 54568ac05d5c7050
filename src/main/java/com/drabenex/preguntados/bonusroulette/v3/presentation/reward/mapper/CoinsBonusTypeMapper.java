/*
 * Builds the coin reward popup content for one RewardViewModel and pushes it into a
 * GameBonusRewardResourceMapper.View in a single bindViews call. map asks chooseBinder whether the
 * bonus is boosted and runs bindMultiplyCoins if so, otherwise bindWonCoins. Both pass the same
 * image, button label, ovation sound and rays flag, and differ only in the title and the amount
 * text. The image comes from the resource provider's popup function applied to the view model, and
 * all strings are read through the held Context.
 */
package com.drabenex.preguntados.bonusroulette.v3.presentation.reward.mapper;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.bonusroulette.v3.presentation.roulette.resource.RouletteResourcesProvider;
import com.drabenex.preguntados.bonusroulette.v3.presentation.roulette.viewmodel.RewardViewModel;
import com.drabenex.preguntados.utils.ApplicationSounds;

public class CoinsBonusTypeMapper {

    private final Context context;
    private final RewardViewModel viewModel;
    private final boolean showBackgroundRays = true;
    private RouletteResourcesProvider rouletteResourcesProvider;

    public CoinsBonusTypeMapper(Context context, RewardViewModel viewModel,
            RouletteResourcesProvider rouletteResourcesProvider) {

        this.context = context;
        this.viewModel = viewModel;
        this.rouletteResourcesProvider = rouletteResourcesProvider;
    }

    public void map(GameBonusRewardResourceMapper.View view) {
        // chooseBinder only returns one of the two method references without calling it;
        // bind(view) then runs exactly that one, so the view is bound once per map call.
        chooseBinder(this::bindMultiplyCoins, this::bindWonCoins).bind(view);
    }

    public final void bindMultiplyCoins(GameBonusRewardResourceMapper.View view) {
        // The amount from the view model is formatted into the multiply text as a format argument,
        // so that text resource is expected to hold a placeholder for it.
        view.bindViews(
                loadDrawable(rouletteResourcesProvider.getPopUpRewardImageResource().invoke(viewModel)),
                getString(R.string.multiply_coins_title),
                getStringWithAmount(R.string.multiply_coins_txt, viewModel.getGameBonusAmount()),
                getString(R.string.you_won_x_button),
                ApplicationSounds.TRADE_OVATION,
                showBackgroundRays
        );
    }

    public final void bindWonCoins(GameBonusRewardResourceMapper.View view) {
        view.bindViews(
                loadDrawable(rouletteResourcesProvider.getPopUpRewardImageResource().invoke(viewModel)),
                getString(R.string.won_coins_title),
                getStringWithAmount(R.string.won_coins_txt, viewModel.getGameBonusAmount()),
                getString(R.string.you_won_x_button),
                ApplicationSounds.TRADE_OVATION,
                showBackgroundRays
        );
    }

    public final BindAction chooseBinder(BindAction boostedBinder, BindAction normalBinder) {

        // A boosted bonus picks the first argument; any other state picks the second.
        return !viewModel.isGameBonusBoosted() ? normalBinder : boostedBinder;
    }

    public final Drawable loadDrawable(@DrawableRes int loadable) {
        return ContextCompat.getDrawable(context, loadable);
    }

    @NonNull
    public final String getString(@StringRes int main_menu_gift_icon_content_description) {
        return context.getResources().getString(main_menu_gift_icon_content_description);
    }

    @NonNull
    public final String getStringWithAmount(@StringRes int main_menu_gift_icon_content_description, int points) {
        // Resources.getString(id, args) treats the resource as a format string, so an amount of 3
        // fills its placeholder with 3.
        return context.getResources().getString(main_menu_gift_icon_content_description, points);
    }

    public interface BindAction {

        void bind(GameBonusRewardResourceMapper.View view);
    }
}
