package com.drabenex.preguntados.dailyquestion.v2.infrastructure.service;

import com.drabenex.preguntados.dailyquestion.v2.core.domain.RewardType;

public final class DailyQuestionEconomyV2ServiceKt {
    // Any reward type other than credits and right answers is credited as coins.
    static final String toCurrencyName(RewardType receiver) {
        String currencyName;
        // A null type throws NullPointerException from the switch. RIGHT_ANSWERS maps to the
        // singular name "RIGHT_ANSWER".
        switch (receiver) {
            case CREDITS:
                currencyName = "CREDITS";
                break;
            case RIGHT_ANSWERS:
                currencyName = "RIGHT_ANSWER";
                break;
            default:
                currencyName = "COINS";
                break;
        }

        return currencyName;
    }
}
