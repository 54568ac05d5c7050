/*
 * Rule that the new-mission animation plays until MissionEvents reports that the user has entered
 * the mission screen. From then on, execute() returns false.
 */
package com.drabenex.preguntados.missions.v4.core.action;

import com.drabenex.preguntados.missions.v4.core.service.MissionEvents;

import kotlin.jvm.internal.Intrinsics;
public final class MustShowNewMissionAnimation {
    private final MissionEvents missionEvents;

    public MustShowNewMissionAnimation(MissionEvents missionEvents) {
        Intrinsics.checkParameterIsNotNull(missionEvents, "missionEvents");
        this.missionEvents = missionEvents;
    }

    public final boolean execute() {
        return !getMissionEvents().hasTheUserEnteredInMissionScreen();
    }

    public final MissionEvents getMissionEvents() {
        return this.missionEvents;
    }
}
