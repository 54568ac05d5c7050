package com.drabenex.preguntados.missions.v4.core.domain.mission;

public enum MissionState {
    NEW,

    /**
     * There is a task in progress
     */
    IN_PROGRESS,

    /**
     * LOST, WON and FINISHED are built by MissionFactory without an expiration date.
     */
    LOST,

    WON,

    FINISHED,
}
