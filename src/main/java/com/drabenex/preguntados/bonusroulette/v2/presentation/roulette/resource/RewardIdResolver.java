/*
 * Picks the icon drawable id for a reward from its bonus type and size. Gems and coins use the
 * size-indexed lookups, lives use one fixed drawable, and every other type, including EMPTY and
 * unknown ones, keeps the empty reward drawable.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.resource;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.viewmodel.RewardViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RewardIdResolver extends Lambda implements Function1 {
    public static final RewardIdResolver INSTANCE = new RewardIdResolver();

    public final int resolveIconResource(RewardViewModel rewardViewModel) {
        String gameBonusType = rewardViewModel.getGameBonusType();
        int resourceId = R.drawable.empty_reward_v2;
        // The hash narrows the candidates and equals then confirms the exact string, since
        // different strings can share a hash. A hash match with a different string leaves the
        // empty default in place.
        switch(gameBonusType.hashCode()) {
            case 2183940:
                if (gameBonusType.equals("GEMS")) {
                    // A new size lookup is built on each call; for example, rewardSize 2 selects
                    // the three-gems drawable.
                    resourceId = ((Number) OriginalRouletteResourceProviderFactory.Companion.gemsResourceIds()
                            .invoke(rewardViewModel.getRewardSize())).intValue();
                    break;
                }
                break;
            case 64302050:
                if (gameBonusType.equals("COINS")) {
                    resourceId = ((Number) OriginalRouletteResourceProviderFactory.Companion.coinsResourceIds()
                            .invoke(rewardViewModel.getRewardSize())).intValue();
                    break;
                }
                break;
            case 66096429:
                // "EMPTY" keeps the empty reward resource
                gameBonusType.equals("EMPTY");
                break;
            case 72447207:
                if (gameBonusType.equals("LIVES")) {
                    resourceId = R.drawable.life_reward_1_v2;
                    break;
                }
                break;
        }

        return resourceId;
    }

    @Override
    public Object invoke(Object rewardViewModel) {
        // The argument must be a RewardViewModel, or the cast throws ClassCastException.
        return resolveIconResource((RewardViewModel) rewardViewModel);
    }

    RewardIdResolver() {
        super(1);
    }
}
