package com.drabenex.preguntados.missions.v2.domain.provider;

import com.drabenex.preguntados.missions.v2.domain.model.Mission;

import io.reactivex.Maybe;

/**
 * Gives the mission the screen shows: the user's first one that is not finished, if any.
 */
public interface MissionsProvider {
    Maybe<Mission> provideCurrentMission();
}
