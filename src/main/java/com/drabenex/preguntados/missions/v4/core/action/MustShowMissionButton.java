package com.drabenex.preguntados.missions.v4.core.action;

import com.drabenex.preguntados.missions.v4.core.domain.mission.Mission;

import m.f0.d.m_2;

public final class MustShowMissionButton {
    public final boolean evaluate(Mission mission) {
        m_2.c(mission, "mission");
        // The button shows for any mission that is not finished.
        return !mission.isFinished();
    }
}
