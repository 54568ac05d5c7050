/*
 * Builds one of four Mission subtypes from a raw MissionResponse. createMission converts the
 * status string and passes the response to a builder for that status. Each builder reads only the
 * fields its mission type needs and converts them with the helpers in MissionFactoryKt. A null
 * required field ends in a NullPointerException, and a value outside the known sets ends in an
 * IllegalArgumentException, so a bad response yields no mission at all.
 */
package com.drabenex.preguntados.globalmission.v2.infrastructure.repository;

import com.drabenex.preguntados.globalmission.v2.core.domain.InProgressMission;
import com.drabenex.preguntados.globalmission.v2.core.domain.LostMission;
import com.drabenex.preguntados.globalmission.v2.core.domain.Mission;
import com.drabenex.preguntados.globalmission.v2.core.domain.NewMission;
import com.drabenex.preguntados.globalmission.v2.core.domain.Progress;
import com.drabenex.preguntados.globalmission.v2.core.domain.Reward;
import com.drabenex.preguntados.globalmission.v2.core.domain.TaskType;
import com.drabenex.preguntados.globalmission.v2.core.domain.Team;
import com.drabenex.preguntados.globalmission.v2.core.domain.WonMission;
import com.drabenex.preguntados.globalmission.v2.infrastructure.representation.MissionResponse;
import com.drabenex.preguntados.globalmission.v2.infrastructure.representation.ProgressResponse;
import com.drabenex.preguntados.globalmission.v2.infrastructure.representation.RewardResponse;
import com.drabenex.preguntados.globalmission.v2.infrastructure.representation.TaskResponse;
import com.drabenex.preguntados.utils.time.clock.Clock;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import static com.drabenex.preguntados.globalmission.v2.infrastructure.repository.MissionFactoryKt.toDeadline;
import static com.drabenex.preguntados.globalmission.v2.infrastructure.repository.MissionFactoryKt.toProgress;
import static com.drabenex.preguntados.globalmission.v2.infrastructure.repository.MissionFactoryKt.toReward;
import static com.drabenex.preguntados.globalmission.v2.infrastructure.repository.MissionFactoryKt.toStatus;
import static com.drabenex.preguntados.globalmission.v2.infrastructure.repository.MissionFactoryKt.toTaskType;
import static com.drabenex.preguntados.globalmission.v2.infrastructure.repository.MissionFactoryKt.toTeam;

public class MissionFactory {

    /**
     * Used only to turn an in-progress mission's remaining seconds into an absolute deadline.
     */
    private final Clock clock;

    public MissionFactory(Clock clock) {
        Intrinsics.checkParameterIsNotNull(clock, "clock");
        this.clock = clock;
    }

    /**
     * An in-progress mission needs task, team, progress, reward and remaining seconds. They are
     * checked in that order, and the first null one stops the build.
     */
    private final InProgressMission createInProgressMission(MissionResponse missionResponse) {
        long id = missionResponse.getId();
        TaskResponse taskResponse = missionResponse.getTaskResponse();
        if (taskResponse != null) {
            // The task type is converted before the team is checked, so an unknown type string
            // throws IllegalArgumentException even when later fields are null.
            TaskType taskType = toTaskType(taskResponse.getType());
            Integer teamResponse = missionResponse.getTeamResponse();
            if (teamResponse != null) {
                Team team = toTeam(teamResponse.intValue());
                ProgressResponse progressResponse = missionResponse.getProgressResponse();
                if (progressResponse != null) {
                    Progress progress = toProgress(progressResponse);
                    RewardResponse rewardResponse = missionResponse.getRewardResponse();
                    if (rewardResponse != null) {
                        Reward reward = toReward(rewardResponse);
                        Integer remainingSeconds = missionResponse.getRemainingSeconds();
                        if (remainingSeconds != null) {
                            // The deadline is the clock's current time plus the remaining seconds;
                            // for example, 90 gives a moment 90 seconds from now. Zero or negative
                            // seconds throw IllegalStateException.
                            return new InProgressMission(id, taskType, team, progress, reward, toDeadline(remainingSeconds.intValue(), this.clock));
                        }
                        // Intrinsics.throwNpe throws a NullPointerException, so the following
                        // throw null is never reached and only closes the path.
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    /**
     * A lost mission carries only team and progress. Reward and remaining seconds are not read, so
     * they may be null.
     */
    private final LostMission createLostMission(MissionResponse missionResponse) {
        long id = missionResponse.getId();
        Integer teamResponse = missionResponse.getTeamResponse();
        if (teamResponse != null) {
            Team team = toTeam(teamResponse.intValue());
            ProgressResponse progressResponse = missionResponse.getProgressResponse();
            if (progressResponse != null) {
                return new LostMission(id, team, toProgress(progressResponse));
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    /**
     * A new mission keeps only its id, and every other field of the response is ignored.
     */
    private final NewMission createNewMission(MissionResponse missionResponse) {
        return new NewMission(missionResponse.getId());
    }

    /**
     * A won mission needs team, progress and reward but no deadline, so remaining seconds may be
     * null.
     */
    private final WonMission createWonMission(MissionResponse missionResponse) {
        long id = missionResponse.getId();
        Integer teamResponse = missionResponse.getTeamResponse();
        if (teamResponse != null) {
            Team team = toTeam(teamResponse.intValue());
            ProgressResponse progressResponse = missionResponse.getProgressResponse();
            if (progressResponse != null) {
                Progress progress = toProgress(progressResponse);
                RewardResponse rewardResponse = missionResponse.getRewardResponse();
                if (rewardResponse != null) {
                    return new WonMission(id, team, progress, toReward(rewardResponse));
                }
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    /**
     * For example, status "PENDING_COLLECT" becomes WON and goes to createWonMission. An
     * unrecognised status string throws IllegalArgumentException inside toStatus before any branch
     * runs. The default branch is reached only by a Status constant that has no case here.
     */
    public Mission createMission(MissionResponse missionResponse) {
        // A null response throws here, before any field is read.
        Intrinsics.checkParameterIsNotNull(missionResponse, "response");
        switch (toStatus(missionResponse.getStatus())) {
            case NEW:
                return createNewMission(missionResponse);
            case WON:
                return createWonMission(missionResponse);
            case LOST:
                return createLostMission(missionResponse);
            case IN_PROGRESS:
                return createInProgressMission(missionResponse);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
