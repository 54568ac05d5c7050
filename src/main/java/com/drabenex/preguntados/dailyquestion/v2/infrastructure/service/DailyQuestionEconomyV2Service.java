/*
 * Credits a reward to the player's balance through Economy. The reward type is converted to a
 * currency name, and the increase is tagged with the daily_question source string.
 */
package com.drabenex.preguntados.dailyquestion.v2.infrastructure.service;

import com.drabenex.preguntados.dailyquestion.v2.core.domain.Reward;
import com.drabenex.preguntados.dailyquestion.v2.core.domain.service.EconomyV2Service;
import com.drabenex.preguntados.economyv2.Economy;

public final class DailyQuestionEconomyV2Service implements EconomyV2Service {
    public static final DailyQuestionEconomyV2Service.Companion Companion = new DailyQuestionEconomyV2Service.Companion();

    @Override
    public void credit(Reward reward) {
        // The amount is passed through unchanged, and every reward type uses the same source tag.
        Economy.increaseCurrency(new Economy.CurrencyData(DailyQuestionEconomyV2ServiceKt.toCurrencyName(reward.getType()), reward.getAmount()), "daily_question");
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
