/*
 * Outcome of a mission the user's team won, always with status WON. It keeps the team, the team's
 * progress, the user's own progress and the reward flattened into a type and a quantity. The other
 * team's progress is not stored.
 */
package com.drabenex.preguntados.globalmission.v2.core.domain;

import kotlin.jvm.internal.Intrinsics;

public final class WonMission extends Mission {
    private final Status status;
    private final Team team;
    private final int myTeamProgress;
    private final int userProgress;
    private final int rewardQuantity;
    private final RewardType rewardType;

    public WonMission(final long id, final Team team, final Progress progress, final Reward reward) {
        super(id);
        Intrinsics.checkParameterIsNotNull(team, "team");
        Intrinsics.checkParameterIsNotNull(progress, "progress");
        Intrinsics.checkParameterIsNotNull(reward, "reward");
        this.status = Status.WON;
        this.team = team;
        // Only the type and quantity are copied into final fields, so the Reward object itself is
        // not retained.
        this.rewardType = reward.getType();
        this.rewardQuantity = reward.getQuantity();
        // otherTeamProgress is never read here, unlike InProgressMission, which keeps the counts
        // for both teams.
        this.userProgress = progress.getUserProgress();
        this.myTeamProgress = progress.getMyTeamProgress();
    }

    @Override
    public Status getStatus() {
        return status;
    }

    public Team getTeam() {
        return team;
    }

    public int getMyTeamProgress() {
        return myTeamProgress;
    }

    public int getUserProgress() {
        return userProgress;
    }

    public int getRewardQuantity() {
        return rewardQuantity;
    }

    public RewardType getRewardType() {
        return rewardType;
    }
}
