package com.drabenex.preguntados.core.action.lives;

import com.drabenex.preguntados.economyv2.Economy;

/**
 * Adds lives to the player's balance through the economy, as IncreaseCoins does for coins.
 */
public class IncreaseLives {

    private static final String REFERRAL = "increase_lives";

    public void execute(int quantity) {
        Economy.increaseCurrency(new Economy.CurrencyData("LIVES", quantity), REFERRAL);
    }
}
