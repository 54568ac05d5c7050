/*
 * Supplies the drawables, strings and resolvers that render the original-style bonus roulette.
 * create() bundles fixed resource ids with three resolver singletons. Two of those resolvers call
 * back into the package-private coin and gem lookups here to choose art by reward size. Each
 * lookup builds a new IndexedValueProvider per call, so sizes 1, 2 and 3 pick the listed entries
 * in order and larger sizes get the default.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.resource;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.viewmodel.RewardViewModel;

import kotlin.jvm.functions.Function1;

public final class OriginalRouletteResourceProviderFactory {

    public static final Companion Companion = new Companion();
    public static final class Companion {

        private Companion() {
        }

        /**
         * Size 1 gives the default coins drawable, 2 the bag and 3 the chest. Size 4 or more falls
         * back to the default, the same result as size 1.
         */
        final Function1<Integer, Integer> coinsResourceIds() {
            Integer defaultCoinsResource = R.drawable.coins_reward_v2;
            return indexedLookup(new Integer[] { defaultCoinsResource,
                    R.drawable.coins_bag_reward_v2,
                    R.drawable.coins_chest_reward_v2 },
                  defaultCoinsResource);
        }

        /**
         * Here the default differs from the first entry: size 1 gives coins(), 2 bagOfCoins() and
         * 3 chestOfCoins(), while size 4 or more gives fistfulOfCoins().
         */
        final Function1<Integer, RewardRouletteImageResource> coinsImageResources() {
            RewardRouletteImageResource defaultResource = RewardRouletteImageResource.Companion.fistfulOfCoins();
            return indexedLookup(new RewardRouletteImageResource[] {
                RewardRouletteImageResource.Companion.coins(),
                RewardRouletteImageResource.Companion.bagOfCoins(),
                RewardRouletteImageResource.Companion.chestOfCoins()
            }, defaultResource);
        }

        /**
         * Only two entries: size 1 gives the single-gem drawable and 2 the three-gems drawable,
         * while size 3 or more falls back to the single gem.
         */
        final Function1<Integer, Integer> gemsResourceIds() {
            Integer defaultGemResource = R.drawable.gem_reward_1_v2;
            return indexedLookup(new Integer[] { defaultGemResource,
                    R.drawable.gems_reward_3_v2 },
                    defaultGemResource);
        }

        final Function1<Integer, RewardRouletteImageResource> gemsImageResources() {
            // As with gemsResourceIds, size 1 and every size above 2 give oneGem(), and only size
            // 2 gives threeGems().
            RewardRouletteImageResource defaultResource = RewardRouletteImageResource.Companion.oneGem();
            return indexedLookup(new RewardRouletteImageResource[] {
                RewardRouletteImageResource.Companion.oneGem(),
                RewardRouletteImageResource.Companion.threeGems()
            }, defaultResource);
        }

        private final Function1<RewardViewModel, Integer> rewardResourceIdResolver() {
            return RewardIdResolver.INSTANCE;
        }

        private final Function1<RewardViewModel, RewardRouletteImageResource> rewardImageResolver() {
            return RewardImageResolver.INSTANCE;
        }

        private final Function1<Integer, Integer> sectionColorResolver() {
            return SectionColorResolver.INSTANCE;
        }

        private final <T> Function1<Integer, T> indexedLookup(T[] values, T defaultValue) {
            return new IndexedValueProvider(values, defaultValue);
        }

        /**
         * The three resolvers are shared singletons, so every provider created here uses the same
         * resolver instances.
         */
        public final RouletteResourcesProvider create() {
            return new RouletteResourcesProvider(R.drawable.background_wheel,
                    R.string.roulette_title,
                    R.string.roulette_free_txt,
                    R.drawable.podio_wheel,
                    R.drawable.original_roulette,
                    sectionColorResolver(),
                    rewardImageResolver(),
                    rewardResourceIdResolver()
            );
        }
    }
}
