package com.drabenex.preguntados.globalmission.v2.core.domain;

import g.g0.d.m;

/**
 * A lost mission. It keeps only the user's own progress, and team totals are dropped.
 */
public final class LostMission extends Mission {
    private final Status status;
    private final Team team;
    private final int userProgress;

    public LostMission(final long id, final Team team, final Progress progress) {
        super(id);
        m.b(team, "team");
        m.b(progress, "progress");
        this.status = Status.LOST;
        this.team = team;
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
