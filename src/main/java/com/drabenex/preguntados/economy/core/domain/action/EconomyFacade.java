/*
 * Reads and bumps the player's lives count behind one interface.
 */
package com.drabenex.preguntados.economy.core.domain.action;

public interface EconomyFacade {

    long findLives();
    void incrementLives();
}
