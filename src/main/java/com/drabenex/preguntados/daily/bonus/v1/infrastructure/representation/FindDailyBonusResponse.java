/*
 * Outermost Gson-mapped shape of the find response: the daily bonus sits under the daily_bonus key
 * and in turn holds the bonuses list.
 */
package com.drabenex.preguntados.daily.bonus.v1.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

public final class FindDailyBonusResponse {

    @SerializedName("daily_bonus")
    private final DailyBonusResponse dailyBonus;

    public FindDailyBonusResponse(DailyBonusResponse dailyBonus) {
        this.dailyBonus = dailyBonus;
    }

    public final DailyBonusResponse getDailyBonus() {
        return dailyBonus;
    }
}
