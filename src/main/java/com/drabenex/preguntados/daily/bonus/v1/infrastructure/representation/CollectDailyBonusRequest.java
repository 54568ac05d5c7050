/*
 * Gson-mapped request body sent when collecting a bonus; it serializes to a JSON object with a
 * single day field.
 */
package com.drabenex.preguntados.daily.bonus.v1.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

public final class CollectDailyBonusRequest {

    @SerializedName("day")
    private final int day;

    public CollectDailyBonusRequest(int day) {
        this.day = day;
    }

    public final int getDay() {
        return day;
    }
}
