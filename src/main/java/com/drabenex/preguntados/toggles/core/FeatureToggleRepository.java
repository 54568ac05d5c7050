package com.drabenex.preguntados.toggles.core;

import com.drabenex.preguntados.toggles.core.domain.Toggle;

import f.b.a0;
import f.b.b_2;

import java.util.List;

/**
 * Storage for toggles by name; put sets a toggle's enabled flag.
 */
public interface FeatureToggleRepository {
    a0<List<Toggle>> findAll();

    a0<Toggle> findByName(String name);

    b_2 put(String name, boolean enabled);
}
