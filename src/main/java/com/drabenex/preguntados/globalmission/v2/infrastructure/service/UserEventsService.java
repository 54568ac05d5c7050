/*
 * Declares the check and record operations for whether a mission's global mission button was
 * already shown.
 */
package com.drabenex.preguntados.globalmission.v2.infrastructure.service;

public interface UserEventsService {
    public abstract boolean hasGlobalMissionButtonBeenShown(long missionId);

    public abstract void saveGlobalMissionButtonHasBeenShown(long missionId);
}
