/*
 * Wraps a response's missions list, which has no setter or constructor here.
 */
package com.drabenex.preguntados.missions.v2.infraestructure.representation;

import com.drabenex.preguntados.missions.v2.domain.model.Mission;

import java.util.Collections;
import java.util.List;

/**
 * The answer of GET users/{userId}/missions: the user's missions.
 */
public final class MissionsRepresentation {
    private List<Mission> missions;

    public List<Mission> getMissions() {
        // An absent or null list reads as an empty one, so callers need no null check.
        return missions == null ? Collections.emptyList() : missions;
    }
}
