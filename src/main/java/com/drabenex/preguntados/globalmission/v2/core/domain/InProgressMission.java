/*
 * Snapshot of a mission that is still running, always reporting status IN_PROGRESS. The
 * constructor flattens the reward into a type and a quantity and keeps progress relative to the
 * user's team. It then maps that progress onto the absolute sides ONE and TWO so callers can ask
 * which side leads. Every field is final, so the derived winner flags never change after
 * construction.
 */
package com.drabenex.preguntados.globalmission.v2.core.domain;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public final class InProgressMission extends Mission {
    private final Status status;
    private final TaskType taskType;
    private final Team team;
    private final int myTeamProgress;
    private final int otherTeamProgress;
    private final int teamOneProgress;
    private final int teamTwoProgress;
    private final RewardType rewardType;
    private final int rewardQuantity;
    private final DateTime expirationDate;
    private final boolean isTeamOneWinning;
    private final boolean isTeamTwoWinning;

    public InProgressMission(final long id,
                             final TaskType taskType,
                             final Team team,
                             final Progress progress,
                             final Reward reward,
                             final DateTime expirationDate)
    {
        super(id);
        Intrinsics.checkParameterIsNotNull(taskType, "taskType");
        Intrinsics.checkParameterIsNotNull(team, "team");
        Intrinsics.checkParameterIsNotNull(progress, "progress");
        Intrinsics.checkParameterIsNotNull(reward, "reward");
        Intrinsics.checkParameterIsNotNull(expirationDate, "expirationDate");
        this.status = Status.IN_PROGRESS;
        this.taskType = taskType;
        this.team = team;
        this.expirationDate = expirationDate;
        this.rewardType = reward.getType();
        this.rewardQuantity = reward.getQuantity();
        this.myTeamProgress = progress.getMyTeamProgress();
        this.otherTeamProgress = progress.getOtherTeamProgress();
        // This step must come after team and both relative progress fields are assigned, because
        // the helpers read them. Run earlier, the counts would still be 0 and the null team would
        // make the switch throw NullPointerException.
        this.teamOneProgress = getTeamOneProgress();
        this.teamTwoProgress = getTeamTwoProgress();
        // The comparisons are strict, so a tie such as 5 to 5 leaves both flags false and neither
        // team counts as winning.
        this.isTeamOneWinning = this.teamOneProgress > this.teamTwoProgress;
        this.isTeamTwoWinning = this.teamTwoProgress > this.teamOneProgress;
    }

    /**
     * Translates relative progress to side ONE. For example, a user on TWO with mine 3 and other 7
     * gives team one 7, and getTeamTwoProgress mirrors this to give 3.
     */
    private int getTeamOneProgress() {
        switch (this.team) {
            case ONE: return myTeamProgress;
            case TWO: return otherTeamProgress;
            default: throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    private int getTeamTwoProgress() {
        switch (this.team) {
            case ONE: return otherTeamProgress;
            case TWO: return myTeamProgress;
            default: throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    public DateTime getExpirationDate() {
        return expirationDate;
    }

    public int getMyTeamProgress() {
        return myTeamProgress;
    }

    public int getOtherTeamProgress() {
        return otherTeamProgress;
    }

    public int getRewardQuantity() {
        return rewardQuantity;
    }

    public RewardType getRewardType() {
        return rewardType;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    public TaskType getTaskType() {
        return taskType;
    }

    public Team getTeam() {
        return team;
    }

    public boolean isTeamOneWinning() {
        return isTeamOneWinning;
    }

    public boolean isTeamTwoWinning() {
        return isTeamTwoWinning;
    }
}
