/*
 * A read-only holder for gem point settings parsed by Gson: points for a duel answer, points for a
 * normal answer, and the maximum. It has no setters and no explicit constructor, so values come
 * only from deserialization and stay 0 when a key is missing.
 */
package com.drabenex.preguntados.questionsfactory.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GachaConfigDTO implements Serializable {

    @SerializedName("duel_answer_gempoints")
    private int mDuelAnswerGemPoints;

    @SerializedName("max_gempoints")
    private int mMaxGemPoints;

    @SerializedName("normal_answer_gempoints")
    private int mNormalAnswerGemPoints;

    public int getDuelAnswerGemPoints() {
        return mDuelAnswerGemPoints;
    }

    public int getMaxGemPoints() {
        return mMaxGemPoints;
    }

    public int getNormalAnswerGemPoints() {
        return mNormalAnswerGemPoints;
    }

}
