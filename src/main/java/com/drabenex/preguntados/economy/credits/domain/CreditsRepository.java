package com.drabenex.preguntados.economy.credits.domain;

import c.b.ae;
import c.b.b_2;

/**
 * Storage for the player's credit balance, read and written as whole Credits values.
 */
public interface CreditsRepository {
    ae<Credits> get();

    b_2 put(Credits credits);
}
