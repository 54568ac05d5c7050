package com.drabenex.preguntados.core.domain.powerup;

import c1.e_2;

import java.util.List;

/**
 * Catalogue of power-ups, looked up by Name or listed in full.
 */
public interface PowerUps {
    e_2<PowerUp> find(PowerUp.Name name);

    List<PowerUp> all();
}
