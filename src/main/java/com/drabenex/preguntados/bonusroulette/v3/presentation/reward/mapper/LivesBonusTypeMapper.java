/*
 * Builds the lives reward popup content and hands it to a GameBonusRewardResourceMapper.View with
 * one bindViews call. map lets chooseBinder pick bindMultiplyLives when the view model reports a
 * boosted bonus, and bindWonLives otherwise. Both pass the popup image the resource provider gives
 * for this view model, the same button label, the ovation sound and the rays flag. Only the title
 * and text differ: the boosted text formats the amount into a plain string, and the won text
 * chooses a plural form by it.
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

public class LivesBonusTypeMapper {

    private Context context;
    private RewardViewModel viewModel;
    private final boolean showBackgroundRays = true;
    private RouletteResourcesProvider rouletteResourcesProvider;

    public LivesBonusTypeMapper(Context context, RewardViewModel viewModel,
            RouletteResourcesProvider rouletteResourcesProvider) {

        this.context = context;
        this.viewModel = viewModel;
        this.rouletteResourcesProvider = rouletteResourcesProvider;
    }

    public void map(GameBonusRewardResourceMapper.View view) {
        // The method references are only selected here; bind then runs the chosen one against the
        // view.
        chooseBinder(this::bindMultiplyLives, this::bindWonLives).bind(view);
    }

    public final void bindMultiplyLives(GameBonusRewardResourceMapper.View view) {

        view.bindViews(
                loadDrawable(rouletteResourcesProvider.getPopUpRewardImageResource().invoke(viewModel)),
                getString(R.string.multiply_lives_title),
                getStringWithAmount(R.string.multiply_lives_txt, viewModel.getGameBonusAmount()),
                getString(R.string.you_won_x_button),
                ApplicationSounds.TRADE_OVATION,
                showBackgroundRays
        );
    }

    public final void bindWonLives(GameBonusRewardResourceMapper.View view) {

        view.bindViews(
                loadDrawable(rouletteResourcesProvider.getPopUpRewardImageResource().invoke(viewModel)),
                getString(R.string.won_lives_title),
                getQuantityString(R.plurals.won_lives_txt, viewModel.getGameBonusAmount()),
                getString(R.string.you_won_x_button),
                ApplicationSounds.TRADE_OVATION,
                showBackgroundRays
        );
    }

    public final BindAction chooseBinder(BindAction boostedBinder, BindAction normalBinder) {
        // Boosted selects the first argument, anything else the second.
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
        // With an amount of 1, English rules use the plural resource's "one" form; the amount is
        // also substituted as the format argument.
        return context.getResources()
                .getQuantityString(main_menu_gift_icon_content_description, points, points);
    }

    public interface BindAction {

        void bind(GameBonusRewardResourceMapper.View view);
    }
}
