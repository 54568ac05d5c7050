/*
 * Wraps a reward-type string used to label reward ad events, such as the gacha type attached to
 * CollectGachaEvent. Six named factories, each reachable statically or on Companion, build a new
 * instance around a fixed lowercase, underscore-separated string, and getType returns that string.
 */
package com.drabenex.preguntados.ads.v2.core.tracker.reward;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AdRewardType {
    public static final Companion Companion = new Companion(null);

    /**
     * The class does not override equals, so two instances holding the same label compare unequal;
     * compare the getType() values instead.
     */
    private final String type;

    public static final class Companion {

        private Companion() {
        }

        public final AdRewardType bonusRoulette() {
            return new AdRewardType("bonus_roulette", null);
        }

        public final AdRewardType extraSpin() {
            return new AdRewardType("extra_spin", null);
        }

        public final AdRewardType gacha() {
            return new AdRewardType("gacha", null);
        }

        public final AdRewardType lives() {
            return new AdRewardType("lives", null);
        }

        public final AdRewardType powerUp() {
            return new AdRewardType("power_up", null);
        }

        public final AdRewardType secondChance() {
            return new AdRewardType("second_chance", null);
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    private AdRewardType(String type) {
        this.type = type;
    }

    public final String getType() {
        return this.type;
    }

    /**
     * Ignores the marker; because this constructor is public, any string, null included, can
     * become a type beyond the six named ones.
     */
    public AdRewardType(String str, DefaultConstructorMarker defaultConstructorMarker) {
        this(str);
    }

    public static final AdRewardType bonusRoulette() {
        return Companion.bonusRoulette();
    }

    public static final AdRewardType extraSpin() {
        return Companion.extraSpin();
    }

    public static final AdRewardType gacha() {
        return Companion.gacha();
    }

    public static final AdRewardType lives() {
        return Companion.lives();
    }

    public static final AdRewardType powerUp() {
        return Companion.powerUp();
    }

    public static final AdRewardType secondChance() {
        return Companion.secondChance();
    }
}
