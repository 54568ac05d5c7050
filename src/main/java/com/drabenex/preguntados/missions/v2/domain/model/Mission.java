package com.drabenex.preguntados.missions.v2.domain.model;

import com.drabenex.preguntados.missions.v4.core.domain.mission.MissionState;

import java.io.Serializable;

/**
 * A mission of the v2 missions screen, as the server lists it: its id and state.
 */
public final class Mission implements Serializable {
    private final long id;
    private final MissionState state;

    public Mission(long id, MissionState state) {
        this.id = id;
        this.state = state;
    }

    public long getId() {
        return id;
    }

    public MissionState getState() {
        return state;
    }
}
