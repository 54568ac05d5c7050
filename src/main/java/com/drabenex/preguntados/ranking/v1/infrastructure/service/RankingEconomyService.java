/*
 * Credits a ranking reward to the player's balance by translating its type into an Economy
 * currency name and calling Economy.increaseCurrency with the referral tag "ranking".
 */
package com.drabenex.preguntados.ranking.v1.infrastructure.service;

import com.drabenex.preguntados.economyv2.Economy;
import com.drabenex.preguntados.ranking.v1.core.domain.reward.Reward;
import com.drabenex.preguntados.ranking.v1.core.service.EconomyService;

import kotlin.NoWhenBranchMatchedException;

public final class RankingEconomyService
        implements EconomyService {

    private static final String REFERRAL = "ranking";

    private static final String RIGHT_ANSWER = "RIGHT_ANSWER";
    private static final String COINS = "COINS";
    private static final String GEMS = "GEMS";
    private static final String LIVES = "LIVES";
    private static final String CREDITS = "CREDITS";
    public static final Companion Companion = new Companion();

    @Override
    public void accredit(Reward reward) {
        Economy.increaseCurrency(toCurrencyData(reward), REFERRAL);
    }

    /**
     * Each reward type maps to the currency of the same name, except RIGHT_ANSWERS, which becomes
     * RIGHT_ANSWER, and the amount is copied unchanged. For example, a COINS reward of 50 yields
     * CurrencyData("COINS", 50). A type with no case throws NoWhenBranchMatchedException, so a new
     * reward type needs its own case here.
     */
    private Economy.CurrencyData toCurrencyData(Reward reward) {
        Economy.CurrencyData data;
        switch (reward.getType()) {
            case COINS:
                data = new Economy.CurrencyData(COINS, reward.getAmount());
                break;
            case RIGHT_ANSWERS:
                data = new Economy.CurrencyData(RIGHT_ANSWER, reward.getAmount());
                break;
            case GEMS:
                data = new Economy.CurrencyData(GEMS, reward.getAmount());
                break;
            case LIVES:
                data = new Economy.CurrencyData(LIVES, reward.getAmount());
                break;
            case CREDITS:
                data = new Economy.CurrencyData(CREDITS, reward.getAmount());
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return data;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
