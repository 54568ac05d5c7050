/*
 * Bundles the resources one roulette skin needs: five int resource ids fixed at construction and
 * three functions that turn a section number or a reward into a color or image id. Instances are
 * built through Companion.create, which hands ORIGINAL to OriginalRouletteResourceProviderFactory
 * and throws NoWhenBranchMatchedException for any other skin. All fields are final and only read
 * through getters, so a provider never changes after construction.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.resource;

import com.drabenex.preguntados.bonusroulette.v2.core.domain.BonusRoulette;
import com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.viewmodel.RewardViewModel;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RouletteResourcesProvider {

    /**
     * There is a single shared companion, and passing null for the marker only reaches the private
     * constructor.
     */
    public static final Companion Companion = new Companion(null);
    private final int backgroundId;
    private final int titleId;
    private final int subTitleId;
    private final int podiumId;
    private final int rouletteImageId;
    private final Function1<Integer, Integer> rouletteRewardTextColor;
    private final Function1<RewardViewModel, RewardRouletteImageResource> rouletteRewardImageResource;
    private final Function1<RewardViewModel, Integer> popUpRewardImageResource;

    /**
     * Static entry point that forwards to the companion, so callers can write
     * RouletteResourcesProvider.create(skin).
     */
    public static final RouletteResourcesProvider create(BonusRoulette.Skin skin) {
        return Companion.create(skin);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final RouletteResourcesProvider create(BonusRoulette.Skin skin) {
            Intrinsics.checkNotNullParameter(skin, "skin");
            // Only ORIGINAL has a branch, so adding a value to BonusRoulette.Skin without a case
            // here makes create throw for it.
            switch (skin) {
                case ORIGINAL:
                    return createOriginal();
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        public final RouletteResourcesProvider createOriginal() {
            return OriginalRouletteResourceProviderFactory.Companion.create();
        }
    }

    public RouletteResourcesProvider(int backgroundId, int titleId, int subTitleId, int podiumId, int rouletteImageId,
            Function1<? super Integer, Integer> rouletteRewardTextColor,
            Function1<? super RewardViewModel, RewardRouletteImageResource> rouletteRewardImageResource,
            Function1<? super RewardViewModel, Integer> popUpRewardImageResource) {
        // Only the three functions are null-checked, and the int ids are stored as given with no
        // range check.
        Intrinsics.checkNotNullParameter(rouletteRewardTextColor, "rouletteRewardTextColor");
        Intrinsics.checkNotNullParameter(rouletteRewardImageResource, "rouletteRewardImageResource");
        Intrinsics.checkNotNullParameter(popUpRewardImageResource, "popUpRewardImageResource");
        this.backgroundId = backgroundId;
        this.titleId = titleId;
        this.subTitleId = subTitleId;
        this.podiumId = podiumId;
        this.rouletteImageId = rouletteImageId;
        // The casts drop the wildcard so the getters expose exact types. A function that accepts
        // any supertype of Integer or RewardViewModel still accepts those exact argument types.
        this.rouletteRewardTextColor = (Function1<Integer, Integer>) rouletteRewardTextColor;
        this.rouletteRewardImageResource = (Function1<RewardViewModel, RewardRouletteImageResource>) rouletteRewardImageResource;
        this.popUpRewardImageResource = (Function1<RewardViewModel, Integer>) popUpRewardImageResource;
    }

    public final int getBackgroundId() {
        return this.backgroundId;
    }

    public final int getPodiumId() {
        return this.podiumId;
    }

    public final Function1<RewardViewModel, Integer> getPopUpRewardImageResource() {
        return this.popUpRewardImageResource;
    }

    public final int getRouletteImageId() {
        return this.rouletteImageId;
    }

    public final Function1<RewardViewModel, RewardRouletteImageResource> getRouletteRewardImageResource() {
        return this.rouletteRewardImageResource;
    }

    public final Function1<Integer, Integer> getRouletteRewardTextColor() {
        return this.rouletteRewardTextColor;
    }

    public final int getSubTitleId() {
        return this.subTitleId;
    }

    public final int getTitleId() {
        return this.titleId;
    }
}
