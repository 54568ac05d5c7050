/*
 * Holds one mission as read from the missions service, with each JSON key mapped to a field
 * through Gson's SerializedName, and turns it into a domain Mission through toMission. The
 * constructor rejects a type or status that matches no Mission.Type or Mission.Status constant
 * name, throwing IllegalArgumentException. toMission parses both names again, rejects an
 * IN_PROGRESS mission that has no time left, and converts the nested RewardResponse. That
 * conversion throws InvalidCurrencyException when the reward type names no Reward.Type.
 */
package com.drabenex.preguntados.triviathon.missions.infrastructure.services.client;

import com.drabenex.preguntados.triviathon.missions.core.domain.InvalidCurrencyException;
import com.drabenex.preguntados.triviathon.missions.core.domain.Mission;
import com.drabenex.preguntados.triviathon.missions.core.domain.Reward;
import com.drabenex.preguntados.triviathon.missions.core.domain.exceptions.InvalidMissionException;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
public final class MissionResponse {

    @SerializedName("id")
    private final int id;

    @SerializedName("time_remaining_seconds")
    private final long timeRemainingInSeconds;

    @SerializedName("progress")
    private final int progress;

    @SerializedName("goal")
    private final int goal;

    @SerializedName("status")
    private final String status;

    @SerializedName("reward")
    private final RewardResponse reward;

    @SerializedName("type")
    private final String type;

    /**
     * May be null: unlike status, reward and type it is not null-checked, and it is passed to
     * Mission unchanged.
     */
    @SerializedName("parameters")
    private final Map<String, String> parameters;

    public MissionResponse(
            int id,
            long timeRemainingInSeconds,
            int progress,
            int goal,
            String status,
            RewardResponse reward,
            String type,
            Map<String, String> parameters) {
        // Each check throws as soon as its argument is null, before any field is assigned.
        Intrinsics.checkParameterIsNotNull(status, "status");
        Intrinsics.checkParameterIsNotNull(reward, "reward");
        Intrinsics.checkParameterIsNotNull(type, "type");
        this.id = id;
        this.timeRemainingInSeconds = timeRemainingInSeconds;
        this.progress = progress;
        this.goal = goal;
        this.status = status;
        this.reward = reward;
        this.type = type;
        this.parameters = parameters;
        // The type must name a known mission type
        boolean isKnownType = false;
        // Compares the type with every Mission.Type constant name by exact string equality, and
        // stops at the first match.
        for (Mission.Type missionType : Mission.Type.values()) {
            if (Intrinsics.areEqual(missionType.name(), this.type)) {
                isKnownType = true;
                break;
            }
        }
        if (!isKnownType) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // The status must name a known mission status
        int found;
        // found ends as 1 at the first status name equal to this.status, or as 0 once index passes
        // the last constant. Matching is case-sensitive, so "PENDING_COLLECT" gives 1 while
        // "pending_collect" gives 0 and throws below.
        Mission.Status[] statuses = Mission.Status.values();
        int length = statuses.length;
        int index = 0;
        while (true) {
            if (index >= length) {
                found = 0;
                break;
            }
            Mission.Status candidate = statuses[index];
            if (Intrinsics.areEqual(candidate.name(), this.status)) {
                found = 1;
                break;
            }
            index++;
        }
        if (found == 0) {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }

    /**
     * Looks for the Reward.Type whose name equals the response type and pairs it with the amount
     * unchanged. When no constant matches, rewardType is left null and InvalidCurrencyException is
     * thrown.
     */
    private final Reward toReward(RewardResponse reward) {
        try {
            String type = reward.getType();
            Reward.Type[] values = Reward.Type.values();
            int length = values.length;
            int index = 0;
            Reward.Type rewardType;
            while (true) {
                if (index >= length) {
                    rewardType = null;
                    break;
                }
                rewardType = values[index];
                if (Intrinsics.areEqual(rewardType.name(), type)) {
                    break;
                }
                index++;
            }
            if (rewardType == null) {
                throw new InvalidCurrencyException();
            }
            return new Reward(rewardType, reward.getAmount());
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * valueOf throws IllegalArgumentException for a name with no constant. With 0 seconds
     * remaining, IN_PROGRESS throws InvalidMissionException; IN_PROGRESS with 30 seconds, or NEW
     * with 0, is returned.
     */
    private final Mission.Status parseStatus(String status) {
        Mission.Status developed = Mission.Status.valueOf(status);
        if (developed == Mission.Status.IN_PROGRESS && this.timeRemainingInSeconds == 0) {
            throw new InvalidMissionException("An IN PROGRESS mission cannot have 0 seconds remaining");
        }
        return developed;
    }

    public final int getGoal() {
        return this.goal;
    }

    public final int getId() {
        return this.id;
    }

    public final Map<String, String> getParameters() {
        return this.parameters;
    }

    public final int getProgress() {
        return this.progress;
    }

    public final RewardResponse getReward() {
        return this.reward;
    }

    public final String getStatus() {
        return this.status;
    }

    public final long getTimeRemainingInSeconds() {
        return this.timeRemainingInSeconds;
    }

    public final String getType() {
        return this.type;
    }

    /**
     * Java evaluates the arguments left to right, so a bad status or a zero-time IN_PROGRESS fails
     * first, then an unknown reward type, then an unknown mission type. On the presenter's
     * find-error path, InvalidMissionException and IllegalArgumentException lead to the coming
     * soon screen without the unknown error view.
     */
    public final Mission toMission() {
        return new Mission(this.id, this.timeRemainingInSeconds, this.progress, this.goal, parseStatus(this.status), toReward(this.reward), Mission.Type.valueOf(this.type), this.parameters);
    }

    // Rethrows the throwable without declaring it as a checked exception
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
