/*
 * Credits a ranking reward to the player's balance. It maps the reward's RewardType to the
 * currency name Economy expects, then calls Economy.increaseCurrency with the referral tag
 * "ranking". The amount is passed through unchanged. The Companion and the private constants hold
 * no state.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure.service;

import com.drabenex.preguntados.economy.Economy;
import com.drabenex.preguntados.ranking.v2.core.domain.reward.Reward;
import com.drabenex.preguntados.ranking.v2.core.domain.reward.RewardType;
import com.drabenex.preguntados.ranking.v2.core.service.EconomyService;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RankingEconomyService implements EconomyService {

    public static final Companion Companion = new Companion(null);
    private static final String CREDITS = "CREDITS";
    private static final String REFERRAL = "ranking";
    private static final String COINS = "COINS";
    private static final String GEMS = "GEMS";
    private static final String LIVES = "LIVES";
    /**
     * The reward type RIGHT_ANSWERS maps to this singular currency name.
     */
    private static final String RIGHT_ANSWER = "RIGHT_ANSWER";

    /**
     * Each of the five handled reward types maps to one currency with the amount unchanged, e.g. a
     * GEMS reward of 5 becomes CurrencyData("GEMS", 5). Any other enum value throws
     * NoWhenBranchMatchedException, and a null type fails at the switch with NullPointerException.
     */
    private Economy.CurrencyData toCurrencyData(Reward reward) {
        RewardType type = reward.getType();
        switch (type) {
            case COINS:
                return new Economy.CurrencyData(COINS, reward.getAmount());
            case LIVES:
                return new Economy.CurrencyData(LIVES, reward.getAmount());
            case GEMS:
                return new Economy.CurrencyData(GEMS, reward.getAmount());
            case RIGHT_ANSWERS:
                return new Economy.CurrencyData(RIGHT_ANSWER, reward.getAmount());
            case CREDITS:
                return new Economy.CurrencyData(CREDITS, reward.getAmount());
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * The conversion runs before Economy is called, so an unmapped type throws without changing
     * the balance.
     */
    @Override
    public void accredit(Reward reward) {
        Intrinsics.checkParameterIsNotNull(reward, "reward");

        Economy.increaseCurrency(
                toCurrencyData(reward),
                REFERRAL
        );

    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
