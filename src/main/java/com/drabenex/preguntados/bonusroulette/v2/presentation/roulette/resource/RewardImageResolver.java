/*
 * Maps a reward to the image resource shown on the roulette by its bonus type, resolving gem and
 * coin sizes through the factory's indexed lookups.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.resource;

import com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.viewmodel.RewardViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RewardImageResolver extends Lambda<RewardRouletteImageResource>
        implements Function1<RewardViewModel, RewardRouletteImageResource> {
    public static final RewardImageResolver INSTANCE = new RewardImageResolver();

    @Override
    public final RewardRouletteImageResource invoke(RewardViewModel rewardViewModel) {
        RewardRouletteImageResource resource;
        // The bonus type must be non-null, because a switch on a String throws
        // NullPointerException on null. "EMPTY" and any unknown type both give the empty image.
        switch(rewardViewModel.getGameBonusType()) {
            case "GEMS":
                // Size 1 and any size above 2 give oneGem(), and size 2 gives threeGems().
                resource = OriginalRouletteResourceProviderFactory.Companion
                        .gemsImageResources().invoke(rewardViewModel.getRewardSize());
                break;
            case "COINS":
                // For coins, size 1 gives coins() and sizes above 3 give fistfulOfCoins(). The
                // image can therefore differ from the icon RewardIdResolver picks for the same
                // large size.
                resource = OriginalRouletteResourceProviderFactory.Companion
                        .coinsImageResources().invoke(rewardViewModel.getRewardSize());
                break;
            case "EMPTY":
                resource = RewardRouletteImageResource.Companion.empty();
                break;
            case "LIVES":
                resource = RewardRouletteImageResource.Companion.oneLive();
                break;
            default:
                resource = RewardRouletteImageResource.Companion.empty();
        }

        return resource;
    }

    RewardImageResolver() {
        super(1);
    }
}
