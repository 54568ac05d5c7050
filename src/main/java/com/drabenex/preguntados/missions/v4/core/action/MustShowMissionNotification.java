/*
 * Rule that a mission notification is due when the mission is new, won or lost; the
 * non-short-circuit | evaluates all three checks.
 */
package com.drabenex.preguntados.missions.v4.core.action;

import com.drabenex.preguntados.missions.v4.core.domain.mission.Mission;

import kotlin.jvm.internal.Intrinsics;
public final class MustShowMissionNotification {
    public final boolean evaluate(Mission mission) {
        Intrinsics.checkParameterIsNotNull(mission, "mission");
        return mission.isNew() | mission.isWon() | mission.isLost();
    }
}
