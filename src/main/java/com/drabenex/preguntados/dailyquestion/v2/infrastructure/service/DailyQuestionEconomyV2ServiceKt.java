/*
 * Holds the mapping from reward type to the currency name handed to Economy.
 */
package com.drabenex.preguntados.dailyquestion.v2.infrastructure.service;

import com.drabenex.preguntados.dailyquestion.v2.core.domain.RewardType;

public final class DailyQuestionEconomyV2ServiceKt {
    // Each reward type is credited to its own currency.
    static final String toCurrencyName(RewardType receiver) {
        String currencyName;
        // Switching on a null type throws NullPointerException. Any type not listed falls to
        // COINS, and RIGHT_ANSWERS maps to the singular RIGHT_ANSWER.
        switch (receiver) {
            case CREDITS:
                currencyName = "CREDITS";
                break;
            case RIGHT_ANSWERS:
                currencyName = "RIGHT_ANSWER";
                break;
            case GEMS:
                currencyName = "GEMS";
                break;
            case LIVES:
                currencyName = "LIVES";
                break;
            default:
                currencyName = "COINS";
                break;
        }

        return currencyName;
    }
}
