package com.drabenex.preguntados.economy.infrastructure;

/**
 * Adds lives to the player's balance (LivesEconomyResource credits LIVES through it).
 */
public interface LivesIncreaser {

    void increase(long quantity);
}
