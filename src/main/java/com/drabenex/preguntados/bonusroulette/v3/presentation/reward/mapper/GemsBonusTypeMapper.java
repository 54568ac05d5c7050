/*
 * Builds the gem reward popup content and pushes it into a GameBonusRewardResourceMapper.View
 * through one bindViews call. map checks through chooseBinder whether the bonus is boosted:
 * boosted runs bindMultiplyGems, otherwise bindWonGems runs. Both share the provider's popup image
 * for the view model, the button label, the ovation sound and the rays flag. The boosted text
 * formats the amount into a plain string, while the won text picks a plural form by the amount.
 */
package com.drabenex.preguntados.bonusroulette.v3.presentation.reward.mapper;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.bonusroulette.v3.presentation.roulette.resource.RouletteResourcesProvider;
import com.drabenex.preguntados.bonusroulette.v3.presentation.roulette.viewmodel.RewardViewModel;
import com.drabenex.preguntados.utils.ApplicationSounds;

public class GemsBonusTypeMapper {

    private final Context context;
    private final RewardViewModel viewModel;
    private final boolean showBackgroundRays = true;
    private final RouletteResourcesProvider rouletteResourcesProvider;

    public GemsBonusTypeMapper(Context context, RewardViewModel viewModel,
            RouletteResourcesProvider rouletteResourcesProvider) {

        this.context = context;
        this.viewModel = viewModel;
        this.rouletteResourcesProvider = rouletteResourcesProvider;
    }

    public void map(GameBonusRewardResourceMapper.View view) {
        // Only the returned method reference is invoked, so exactly one of the two bind methods
        // reaches the view.
        chooseBinder(this::bindMultiplyGems, this::bindWonGems).bind(view);
    }

    public final void bindMultiplyGems(GameBonusRewardResourceMapper.View view) {
        view.bindViews(
                loadDrawable(rouletteResourcesProvider.getPopUpRewardImageResource().invoke(viewModel)),
                getString(R.string.multiply_gems_title),
                getStringWithAmount(R.string.multiply_gems_txt, viewModel.getGameBonusAmount()),
                getString(R.string.you_won_x_button),
                ApplicationSounds.TRADE_OVATION,
                showBackgroundRays
        );
    }

    public final void bindWonGems(GameBonusRewardResourceMapper.View view) {
        // Unlike the boosted case, this text goes through getQuantityString, so its wording
        // changes with the gem count.
        view.bindViews(
                loadDrawable(rouletteResourcesProvider.getPopUpRewardImageResource().invoke(viewModel)),
                getString(R.string.won_gems_title),
                getQuantityString(R.plurals.won_gems_txt, viewModel.getGameBonusAmount()),
                getString(R.string.you_won_x_button),
                ApplicationSounds.TRADE_OVATION,
                showBackgroundRays
        );
    }

    public final BindAction chooseBinder(BindAction boostedBinder, BindAction normalBinder) {

        // true from isGameBonusBoosted selects the boosted binder; false selects the normal one.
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
        return context.getResources().getString(main_menu_gift_icon_content_description, points);
    }

    @NonNull
    public final String getQuantityString(@PluralsRes int main_menu_gift_icon_content_description, int points) {
        // The amount is passed twice: first to pick the plural category, then as the format
        // argument. Under English rules an amount of 1 takes the "one" form and 5 takes "other",
        // and both show the number.
        return context.getResources()
                .getQuantityString(main_menu_gift_icon_content_description, points, points);
    }

    public interface BindAction {

        void bind(GameBonusRewardResourceMapper.View view);
    }
}
