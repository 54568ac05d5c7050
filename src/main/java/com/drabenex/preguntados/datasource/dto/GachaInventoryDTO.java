/*
 * Gson-mapped, serializable payload carrying the duplicate card count from duplicate_cards; an
 * absent key leaves zero.
 */
package com.drabenex.preguntados.datasource.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GachaInventoryDTO implements Serializable {

    @SerializedName("duplicate_cards")
    private int duplicateCards;

    public int getDuplicateCards() {
        return duplicateCards;
    }
}
