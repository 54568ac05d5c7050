/*
 * Maps the missions service's mission payload, read through Gson field names, and turns it into a
 * domain Mission. The constructor checks that the type and status strings exactly name a
 * Mission.Type and a Mission.Status constant. toMission applies two more rules: an IN_PROGRESS
 * status needs nonzero remaining time, and the reward type must name a Reward.Type. The getters
 * return the raw wire values unchanged.
 */
package com.drabenex.preguntados.singlemode.missions.v3.infrastructure.services.client;

import com.drabenex.preguntados.model.validation.Preconditions;
import com.drabenex.preguntados.singlemode.missions.v3.core.domain.InvalidCurrencyException;
import com.drabenex.preguntados.singlemode.missions.v3.core.domain.Mission;
import com.drabenex.preguntados.singlemode.missions.v3.core.domain.Reward;
import com.drabenex.preguntados.singlemode.missions.v3.core.domain.exceptions.InvalidMissionException;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public final class MissionResponse {
    @SerializedName("id")
    private final int id;
    /**
     * Remaining time in seconds; parseStatus treats 0 as invalid for an IN_PROGRESS mission.
     */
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
     * Free-form parameters handed to Mission as they are; the map reference is stored and returned
     * without a copy.
     */
    @SerializedName("parameters")
    private final Map<String, String> parameters;

    public MissionResponse(int id, long timeRemainingInSeconds, int progress, int goal, String status, RewardResponse reward, String type, Map<String, String> parameters) {
        this.id = id;
        this.timeRemainingInSeconds = timeRemainingInSeconds;
        this.progress = progress;
        this.goal = goal;
        this.status = status;
        this.reward = reward;
        this.type = type;
        this.parameters = parameters;
        // Linear scan over the Mission.Type constants comparing exact, case-sensitive names; a
        // null type matches nothing and so fails the check.
        boolean typeFound;
        boolean statusFound = false;
        Mission.Type[] types = Mission.Type.values();
        int len = types.length;
        int i = 0;
        typeFound = false;
        while (i < len) {
            if (types[i].name().equals(this.type)) {
                typeFound = true;
                break;
            }
            i++;
        }
        Preconditions.checkArgument(typeFound);

        // The same exact-name check for status, e.g. "IN_PROGRESS" passes while "in_progress" does
        // not.
        Mission.Status[] statuses = Mission.Status.values();
        for (Mission.Status candidate : statuses) {
            if (candidate.name().equals(this.status)) {
                statusFound = true;
                break;
            }
        }
        Preconditions.checkArgument(statusFound);
    }

    /**
     * Resolves the wire reward type by exact constant name and passes the amount through
     * unchanged; a name matching no Reward.Type ends in InvalidCurrencyException. Every throwable
     * raised inside, including that one or a NullPointerException from a null reward, is rethrown
     * as it is through sneakyThrow.
     */
    private final Reward toReward(RewardResponse reward) {
        try {
            Reward.Type[] values;
            int len;
            int i;
            Reward.Type rewardType = null;
            String rewardType1 = reward.getType();
            values = Reward.Type.values();
            len = values.length;
            for (i = 0; i < len; i++) {
                if (values[i].name().equals(rewardType1)) {
                    rewardType = values[i];
                    break;
                }
            }
            if (rewardType == null) {
                throw new InvalidCurrencyException();
            }
            return new Reward(rewardType, reward.getAmount());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * valueOf throws IllegalArgumentException for an unknown name; after it, IN_PROGRESS with
     * timeRemainingInSeconds of 0 is rejected, while IN_PROGRESS with 120 seconds, or FINISHED
     * with 0, passes.
     */
    private final Mission.Status parseStatus(String status) {
        Mission.Status mStatus = Mission.Status.valueOf(status);
        if (mStatus == Mission.Status.IN_PROGRESS && timeRemainingInSeconds == 0) {
            throw new InvalidMissionException("An IN PROGRESS mission cannot have 0 seconds remaining");
        }
        return mStatus;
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
     * The order decides which error surfaces first: status, then reward, then type. For example,
     * an IN_PROGRESS mission at 0 seconds fails with InvalidMissionException before its reward is
     * looked at.
     */
    public final Mission toMission() {
        Mission.Status mStatus = parseStatus(this.status);
        int id = this.id;
        long timeRemainingInSeconds = this.timeRemainingInSeconds;
        int progress = this.progress;
        int goal = this.goal;
        return new Mission(id, timeRemainingInSeconds, progress, goal, mStatus, toReward(this.reward), Mission.Type.valueOf(this.type), this.parameters);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
