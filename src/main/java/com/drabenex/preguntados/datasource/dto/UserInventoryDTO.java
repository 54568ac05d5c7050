/*
 * Maps the server's snake-case inventory keys to Java fields through Gson's SerializedName
 * annotations and exposes them read-only. The lives, gems and gacha parts are nested objects that
 * stay null when their key is missing.
 */
package com.drabenex.preguntados.datasource.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The user's inventory as the server sends it: coins, extra shots, right answers, free second
 * chances, credits, and the lives, gems and gacha parts. UserInventoryFactory checks the counts.
 */
public class UserInventoryDTO implements Serializable {

    /**
     * Coins and right answers are long while the other counts are int, so only these two can hold
     * values above Integer.MAX_VALUE.
     */
    @SerializedName("coins")
    private long coins;

    @SerializedName("extra_shots")
    private int extraShots;

    @SerializedName("right_answers")
    private long rightAnswers;

    @SerializedName("free_second_chances")
    private int freeSecondChances;

    @SerializedName("credits")
    private int credits;

    /**
     * The JSON key "lives" maps to livesInventoryDto; renaming the field is harmless, but changing
     * the annotation breaks the mapping.
     */
    @SerializedName("lives")
    private LivesInventoryDTO livesInventoryDto;

    @SerializedName("gems")
    private GemsInventoryDTO gemsInventoryDto;

    @SerializedName("gacha")
    private GachaInventoryDTO gachaInventoryDto;

    public long getCoins() {
        return coins;
    }

    public int getExtraShots() {
        return extraShots;
    }

    public long getRightAnswers() {
        return rightAnswers;
    }

    public int getFreeSecondChances() {
        return freeSecondChances;
    }

    public int getCredits() {
        return credits;
    }

    public LivesInventoryDTO getLivesInventoryDto() {
        return livesInventoryDto;
    }

    public GemsInventoryDTO getGemsInventoryDto() {
        return gemsInventoryDto;
    }

    public GachaInventoryDTO getGachaInventoryDto() {
        return gachaInventoryDto;
    }
}
