/*
 * Rule for the missions button: it is shown for any mission that is not finished, and hidden once
 * the mission is.
 */
package com.drabenex.preguntados.missions.v4.core.action;

import com.drabenex.preguntados.missions.v4.core.domain.mission.Mission;

import kotlin.jvm.internal.Intrinsics;
public final class MustShowMissionButton {
    public final boolean evaluate(Mission mission) {
        Intrinsics.checkParameterIsNotNull(mission, "mission");
        return !mission.isFinished();
    }
}
