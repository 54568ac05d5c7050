/*
 * Holds one constant: 3600 seconds, which is one hour.
 */
package com.drabenex.preguntados.missions.v4.infraestructure.action;

public final class MissionActionsKt {
    private static final int EMPTY_MISSION_TTL_IN_SECONDS = 3600;
}
