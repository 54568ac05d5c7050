/*
 * Builds the popup for a roulette result with no reward and pushes it into a
 * GameBonusRewardResourceMapper.View in one bindViews call. Unlike the coin, gem and lives
 * mappers, it has no boosted case and no amount. It uses fixed title, text and OK button strings
 * and the lost-game sound, and it turns the background rays off. The image still comes from the
 * resource provider's popup function for the view model.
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

public class NothingRewardMapper {

    private final Context context;
    private RouletteResourcesProvider rouletteResourcesProvider;
    private RewardViewModel viewModel;

    public NothingRewardMapper(Context context, RewardViewModel viewModel,
            RouletteResourcesProvider rouletteResourcesProvider) {
        this.context = context;
        this.viewModel = viewModel;
        this.rouletteResourcesProvider = rouletteResourcesProvider;
    }

    public void bindNothingWon(GameBonusRewardResourceMapper.View view) {
        view.bindViews(
                loadDrawable(rouletteResourcesProvider.getPopUpRewardImageResource().invoke(viewModel)),
                getString(R.string.won_nothing_title),
                getString(R.string.won_nothing_txt),
                getString(R.string.ok),
                ApplicationSounds.SOUND_LOST_GAME,
                false
        );
    }

    public final Drawable loadDrawable(@DrawableRes int loadable) {
        return ContextCompat.getDrawable(context, loadable);
    }

    @NonNull
    public final String getString(@StringRes int main_menu_gift_icon_content_description) {
        return context.getResources().getString(main_menu_gift_icon_content_description);
    }
}
