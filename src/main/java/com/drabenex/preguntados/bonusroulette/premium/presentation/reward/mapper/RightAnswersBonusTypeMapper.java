/*
 * Fills the reward pop-up for a right-answers prize. The image comes from the resources provider,
 * the title and button from fixed strings, and the body from a plural string that depends on the
 * won amount. It passes the ovation sound and true as the last flag.
 */
package com.drabenex.preguntados.bonusroulette.premium.presentation.reward.mapper;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.bonusroulette.premium.presentation.roulette.resource.PremiumRouletteResourcesProvider;
import com.drabenex.preguntados.bonusroulette.premium.presentation.roulette.viewmodel.RewardViewModel;
import com.drabenex.preguntados.utils.ApplicationSounds;

/**
 * Builds the right answers reward pop-up: the won title, the amount in a plural text, rays shown.
 */
public class RightAnswersBonusTypeMapper {

    private final Context context;
    private final RewardViewModel viewModel;
    private final PremiumRouletteResourcesProvider premiumRouletteResourcesProvider;

    /**
     * The three values are stored as given, and map reads the view model again on each call.
     */
    public RightAnswersBonusTypeMapper(Context context, RewardViewModel viewModel, PremiumRouletteResourcesProvider premiumRouletteResourcesProvider) {
        this.context = context;
        this.viewModel = viewModel;
        this.premiumRouletteResourcesProvider = premiumRouletteResourcesProvider;
    }

    public void map(GameBonusRewardResourceMapper.View view) {
        int amount = viewModel.getGameBonusAmount();
        // The image id comes from applying the provider's function to this view model.
        // getQuantityString gets the amount twice, once to choose the plural form and once as the
        // format argument. So an amount of 1 and one of 4 can get different wordings, each showing
        // its own number.
        view.bindViews(ContextCompat.getDrawable(context, premiumRouletteResourcesProvider.getPopUpRewardImageResource().invoke(viewModel)),
                context.getResources().getString(R.string.won_right_answers_title),
                context.getResources().getQuantityString(R.plurals.won_right_answers_txt, amount, amount),
                context.getResources().getString(R.string.you_won_x_button),
                ApplicationSounds.TRADE_OVATION,
                true);
    }
}
