/*
 * Converts raw response values into domain values for MissionFactory. Each converter maps an
 * exact, case-sensitive string or number to one enum constant and otherwise throws
 * IllegalArgumentException naming the bad value. toDeadline turns a relative count of seconds into
 * an absolute time taken from a Clock.
 */
package com.drabenex.preguntados.globalmission.v2.infrastructure.repository;

import com.drabenex.preguntados.globalmission.v2.core.domain.Progress;
import com.drabenex.preguntados.globalmission.v2.core.domain.Reward;
import com.drabenex.preguntados.globalmission.v2.core.domain.RewardType;
import com.drabenex.preguntados.globalmission.v2.core.domain.Status;
import com.drabenex.preguntados.globalmission.v2.core.domain.TaskType;
import com.drabenex.preguntados.globalmission.v2.core.domain.Team;
import com.drabenex.preguntados.globalmission.v2.infrastructure.representation.ProgressResponse;
import com.drabenex.preguntados.globalmission.v2.infrastructure.representation.RewardResponse;
import com.drabenex.preguntados.utils.time.clock.Clock;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public final class MissionFactoryKt {
    static final Progress toProgress(ProgressResponse progressResponse) {
        // Values are passed by position: your team, other team, then the user's own progress.
        return new Progress(progressResponse.getYourTeam(), progressResponse.getOtherTeam(), progressResponse.getUserProgress());
    }

    static final Reward toReward(RewardResponse rewardResponse) {
        return new Reward(rewardResponse.getQuantity(), toRewardType(rewardResponse.getType()));
    }

    /**
     * Only 1 and 2 are accepted; for example, 3 throws with the message "3 is not a valid team".
     */
    static final Team toTeam(int team) {
        switch (team) {
            case 1:
                return Team.ONE;
            case 2:
                return Team.TWO;
            default:
                throw new IllegalArgumentException(team + " is not a valid team");
        }
    }

    /**
     * The response names for finished missions differ from the domain names: PENDING_COLLECT means
     * WON and PENDING_DISMISS means LOST. A null status throws NullPointerException, as any switch
     * on a null String does.
     */
    static final Status toStatus(String status) {
        switch (status) {
            case "PENDING_COLLECT":
                return Status.WON;
            case "PENDING_DISMISS":
                return Status.LOST;
            case "IN_PROGRESS":
                return Status.IN_PROGRESS;
            case "NEW":
                return Status.NEW;
            default:
                break;
        }
        throw new IllegalArgumentException(status + " is not a valid status");
    }

    static final TaskType toTaskType(String taskType) {
        switch (taskType) {
            case "CORRECT_ANSWER":
                return TaskType.CORRECT_ANSWER;
            case "ANSWER_QUESTION":
                return TaskType.ANSWER_QUESTION;
            case "WIN_CHARACTER":
                return TaskType.WIN_CHARACTER;
            case "TURN_SHIFT":
                return TaskType.TURN_SHIFT;
            default:
                break;
        }
        throw new IllegalArgumentException(taskType + " is not a valid taskType");
    }

    private static final RewardType toRewardType(String rewardType) {
        // Returns COINS only for the exact string "COINS"; every other value, including "coins",
        // throws.
        if (rewardType.hashCode() == 64302050 && rewardType.equals("COINS")) {
            return RewardType.COINS;
        }
        throw new IllegalArgumentException(rewardType + " is not a valid rewardType");
    }

    static final DateTime toDeadline(int remainingSeconds, Clock clock) {
        // The bound is strict: 0 seconds throws, while 3600 gives a time one hour after the
        // clock's current time.
        if (remainingSeconds > 0) {
            DateTime deadline = clock.getCurrentDateTime().plusSeconds(remainingSeconds);
            Intrinsics.checkExpressionValueIsNotNull(deadline, "clock.getCurrentDateTime().plusSeconds(this)");
            return deadline;
        }
        throw new IllegalStateException("remainingSeconds must be greater than zero".toString());
    }
}
