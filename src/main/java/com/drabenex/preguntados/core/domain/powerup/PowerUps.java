/*
 * Lookup of power-ups by Name, which returns empty when one is absent, plus a full listing.
 */
package com.drabenex.preguntados.core.domain.powerup;

import com.annimon.stream.Optional;

import java.util.List;

public interface PowerUps {
    Optional<PowerUp> find(PowerUp.Name name);

    List<PowerUp> all();
}
