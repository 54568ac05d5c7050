/*
 * Starts the shared Economy inside Robolectric, credits daily question rewards through both the v3
 * and v2 services, and reads each balance back through Economy.findCurrency. Economy.init has to
 * run before any credit call, and all four balances are read from that same store after the three
 * credits.
 */
package com.drabenex.preguntados.dailyquestion.v3.infrastructure.service;

import static org.junit.Assert.assertEquals;

import com.drabenex.preguntados.dailyquestion.v3.core.domain.Reward;
import com.drabenex.preguntados.dailyquestion.v3.core.domain.RewardType;
import com.drabenex.preguntados.economyv2.Economy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A daily question reward of gems or lives is credited to that currency, by the v3 and the v2 services.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyQuestionEconomyV2ServiceTest {

    /**
     * Looks the currency up by its type name and returns its amount.
     */
    private static long amountOf(String type) {
        return Economy.findCurrency(new Economy.TypeData(type)).getAmount();
    }

    @Test
    public void gemsAndLivesRewardsAreCreditedToTheirOwnCurrencies() {
        Economy.init(RuntimeEnvironment.getApplication(), () -> 1L);

        new DailyQuestionEconomyV2Service().credit(new Reward(RewardType.GEMS, 3L), "daily_question");
        new DailyQuestionEconomyV2Service().credit(new Reward(RewardType.LIVES, 2L), "daily_question");
        new com.drabenex.preguntados.dailyquestion.v2.infrastructure.service.DailyQuestionEconomyV2Service().credit(
            new com.drabenex.preguntados.dailyquestion.v2.core.domain.Reward(
                com.drabenex.preguntados.dailyquestion.v2.core.domain.RewardType.GEMS, 5L));

        // 3 gems from the v3 service plus 5 from the v2 service give 8, so both versions write to
        // the same GEMS balance.
        assertEquals(8L, amountOf("GEMS"));
        assertEquals(2L, amountOf("LIVES"));
        // Credits and coins stay at 0, so no gem or life reward spills into another currency.
        assertEquals(0L, amountOf("CREDITS"));
        assertEquals(0L, amountOf("COINS"));
    }
}
