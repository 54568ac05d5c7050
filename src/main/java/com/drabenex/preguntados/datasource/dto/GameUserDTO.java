/*
 * Holds a player's charge count and the categories in which they hold crowns, from the JSON keys
 * charges and crowns.
 */
package com.drabenex.preguntados.datasource.dto;

import androidx.annotation.Nullable;

import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GameUserDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("charges")
    private int charges;
    @SerializedName("crowns")
    private List<QuestionCategory> crowns;

    public int getCharges() {
        return charges;
    }

    /**
     * May be null, for example when no crowns list was received, so check it before iterating.
     */
    public @Nullable List<QuestionCategory> getCrowns() {
        return crowns;
    }

}
