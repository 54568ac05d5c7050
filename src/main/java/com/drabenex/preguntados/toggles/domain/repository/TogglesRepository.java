/*
 * Loads the toggle set that belongs to the user with a given id.
 */
package com.drabenex.preguntados.toggles.domain.repository;

import com.drabenex.preguntados.toggles.domain.model.Toggles;

public interface TogglesRepository {
    public Toggles find(long userId);
}
