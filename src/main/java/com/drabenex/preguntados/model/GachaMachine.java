/*
 * VIP gacha machine state emitted by requestVipMachineStatus. price and remaining_cards are
 * primitive ints, so a missing key reads as 0, while a missing status reads as null.
 */
package com.drabenex.preguntados.model;

import com.google.gson.annotations.SerializedName;

public class GachaMachine {

    private String status;
    private int price;
    @SerializedName("remaining_cards")
    private int remainingCards;

    public String getStatus() {
        return status;
    }

    public int getPrice() {
        return price;
    }

    public int getRemainingCards() {
        return remainingCards;
    }

}
