/*
 * Outcome of a mission the user's team lost, always with status LOST. Of the supplied progress
 * only the user's own count is kept, and no team progress or reward is stored.
 */
package com.drabenex.preguntados.globalmission.v2.core.domain;

import kotlin.jvm.internal.Intrinsics;

public final class LostMission extends Mission {
    private final Status status;
    private final Team team;
    private final int userProgress;

    public LostMission(final long id, final Team team, final Progress progress) {
        super(id);
        Intrinsics.checkParameterIsNotNull(team, "team");
        Intrinsics.checkParameterIsNotNull(progress, "progress");
        this.status = Status.LOST;
        this.team = team;
        // Only userProgress is read, and Progress has already ensured it is zero or more.
        this.userProgress = progress.getUserProgress();
    }

    @Override
    public Status getStatus() {
        return status;
    }

    public Team getTeam() {
        return team;
    }

    public int getUserProgress() {
        return userProgress;
    }
}
