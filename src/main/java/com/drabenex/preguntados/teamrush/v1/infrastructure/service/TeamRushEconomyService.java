/*
 * Credits a reward to the player's balance by turning its type into a currency name, then calling
 * Economy.increaseCurrency with a fixed referral string. toCurrencyData does the type mapping and
 * keeps the amount's value, and accredit hands the result on.
 */
package com.drabenex.preguntados.teamrush.v1.infrastructure.service;

import com.drabenex.preguntados.economyv2.Economy;
import com.drabenex.preguntados.teamrush.v1.core.domain.Reward;
import com.drabenex.preguntados.teamrush.v1.core.repository.EconomyService;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TeamRushEconomyService implements EconomyService {
    private static final String COINS = "COINS";
    public static final Companion Companion = new Companion(null);
    private static final String CREDITS = "CREDITS";
    private static final String GEMS = "GEMS";
    private static final String LIVES = "LIVES";
    private static final String REFERRAL = "team_rush";
    private static final String RIGHT_ANSWER = "RIGHT_ANSWER";

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Each case pairs the reward amount's value, passed on unchanged, with the currency name for
     * that type.
     */
    private final Economy.CurrencyData toCurrencyData(Reward reward) {
        switch (reward.getType()) {
            case COINS:
                return new Economy.CurrencyData(COINS, reward.getAmount().getValue());
            // The only case whose name differs from the enum constant: RIGHT_ANSWERS becomes the
            // singular RIGHT_ANSWER.
            case RIGHT_ANSWERS:
                return new Economy.CurrencyData(RIGHT_ANSWER, reward.getAmount().getValue());
            case CREDITS:
                return new Economy.CurrencyData(CREDITS, reward.getAmount().getValue());
            case GEMS:
                return new Economy.CurrencyData(GEMS, reward.getAmount().getValue());
            case LIVES:
                return new Economy.CurrencyData(LIVES, reward.getAmount().getValue());
            // Reached for any type without a case above; it throws rather than returning null.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public void accredit(Reward reward) {
        // An exception from toCurrencyData propagates before increaseCurrency runs, so an unmapped
        // type credits nothing.
        Economy.increaseCurrency(toCurrencyData(reward), REFERRAL);
    }
}
