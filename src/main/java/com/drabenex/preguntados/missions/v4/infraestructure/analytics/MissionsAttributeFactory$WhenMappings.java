/*
 * Lookup tables indexed by MissionState ordinal, each sized from values().length so every state
 * has a slot. The first maps WON to 1 and LOST to 2, and the second maps NEW to 1 and IN_PROGRESS
 * to 2. Every other state keeps Java's default of 0.
 */
package com.drabenex.preguntados.missions.v4.infraestructure.analytics;

import com.drabenex.preguntados.missions.v4.core.domain.mission.MissionState;

public final class MissionsAttributeFactory$WhenMappings {
    public static final /* synthetic */ int[] $EnumSwitchMapping$0;
    public static final /* synthetic */ int[] $EnumSwitchMapping$1;

    static {
        final int[] endCauseMapping = new int[MissionState.values().length];
        endCauseMapping[MissionState.WON.ordinal()] = 1;
        endCauseMapping[MissionState.LOST.ordinal()] = 2;
        $EnumSwitchMapping$0 = endCauseMapping;
        final int[] statusMapping = new int[MissionState.values().length];
        statusMapping[MissionState.NEW.ordinal()] = 1;
        statusMapping[MissionState.IN_PROGRESS.ordinal()] = 2;
        $EnumSwitchMapping$1 = statusMapping;
    }
}
