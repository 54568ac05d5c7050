/*
 * Gson-mapped wrapper for the JSON bonuses array; the getter hands out the same list reference the
 * object holds, without copying it.
 */
package com.drabenex.preguntados.daily.bonus.v1.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class DailyBonusResponse {

    @SerializedName("bonuses")
    private final List<BonusResponse> bonuses;

    public DailyBonusResponse(List<BonusResponse> bonuses) {
        this.bonuses = bonuses;
    }

    public final List<BonusResponse> getBonuses() {
        return bonuses;
    }
}
