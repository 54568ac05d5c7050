/*
 * Chooses the drawable id shown in the reward pop-up for a RewardViewModel, from its bonus type
 * and, for coins and gems, its reward size. imageIdFor does the work, and invoke lets the shared
 * INSTANCE be passed wherever a one-argument function is expected, returning the id boxed.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.resource;

import com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.viewmodel.RewardViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PopUpRewardImageIdMapper extends Lambda implements Function1 {
    public static final PopUpRewardImageIdMapper INSTANCE = new PopUpRewardImageIdMapper();

    PopUpRewardImageIdMapper() {
        super(1);
    }

    public final int imageIdFor(RewardViewModel rewardViewModel) {
        Intrinsics.b(rewardViewModel, "rewardViewModel");
        String gameBonusType;
        gameBonusType = rewardViewModel.getGameBonusType();
        // Starts as the empty-reward drawable, so any type not matched below, such as "BONUS",
        // returns it unchanged.
        int imageId = com.drabenex.preguntados.R.drawable.empty_reward_v2;
        // Switching on hashCode only narrows the choice, so each case then checks equals because
        // different strings can share a hash. A null bonus type throws NullPointerException here.
        switch (gameBonusType.hashCode()) {
            case 64302050:
                if (!gameBonusType.equals("COINS")) {
                    break;
                }
                // The reward size goes through the factory's coin size-to-id function, and its
                // result is unboxed through Number.
                imageId = ((Number) OriginalRouletteResourceProviderFactory.Companion.coinsRewardIds().invoke(rewardViewModel.getRewardSize())).intValue();
                break;
            case 66096429:
                // EMPTY keeps the empty reward image
                gameBonusType.equals("EMPTY");
                break;
            case 72447207:
                if (!gameBonusType.equals("LIVES")) {
                    break;
                }
                // Lives use a single image whatever the reward size.
                imageId = com.drabenex.preguntados.R.drawable.life_reward_1_v2;
                break;
            case 2183940:
                if (!gameBonusType.equals("GEMS")) {
                    break;
                }
                imageId = ((Number) OriginalRouletteResourceProviderFactory.Companion.gemsRewardIds().invoke(rewardViewModel.getRewardSize())).intValue();
                break;
        }
        return imageId;
    }

    @Override
    public Object invoke(Object o) {
        return imageIdFor((RewardViewModel) o);
    }
}
