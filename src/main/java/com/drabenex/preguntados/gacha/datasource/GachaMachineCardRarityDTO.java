package com.drabenex.preguntados.gacha.datasource;

import java.io.Serializable;

/**
 * How many cards of one rarity a gacha machine still holds.
 */
public class GachaMachineCardRarityDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String rarity;
    private int amount;

    public GachaCardRarity getRarity() {
        return GachaCardRarity.get(rarity);
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
