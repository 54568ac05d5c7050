package com.drabenex.preguntados.missions.v4.core.action;

import com.drabenex.preguntados.missions.v4.core.domain.mission.Mission;

import m.f0.d.m_2;

public final class MustShowMissionNotification {
    public final boolean evaluate(Mission mission) {
        m_2.c(mission, "mission");
        // The non-short-circuit | evaluates all three states. The notification shows for a new,
        // won or lost mission.
        return mission.isNew() | mission.isWon() | mission.isLost();
    }
}
