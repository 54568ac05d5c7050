/*
 * Holds one mission as returned by the missions service, with its JSON field names bound through
 * Gson's SerializedName, and converts it into the domain Mission. The constructor checks that the
 * type and status strings name existing enum constants. toMission then parses them and adds one
 * more rule: it rejects an IN_PROGRESS mission whose remaining time is zero.
 */
package com.drabenex.preguntados.singlemode.missions.v2.infrastructure.services.client;

import com.drabenex.preguntados.model.validation.Preconditions;
import com.drabenex.preguntados.singlemode.missions.v2.core.domain.Mission;
import com.drabenex.preguntados.singlemode.missions.v2.core.domain.exceptions.InvalidMissionException;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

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
    private final int reward;
    @SerializedName("type")
    private final String type;
    /**
     * Passed through unchanged to Mission, and no keys are checked here.
     */
    @SerializedName("parameters")
    private final Map<String, String> parameters;

    public MissionResponse(int id,
                           long timeRemainingInSeconds,
                           int progress,
                           int goal,
                           String status,
                           int reward,
                           String type,
                           Map<String, String> parameters) {
        this.id = id;
        this.timeRemainingInSeconds = timeRemainingInSeconds;
        this.progress = progress;
        this.goal = goal;
        this.status = status;
        this.reward = reward;
        this.type = type;
        this.parameters = parameters;

        // This has to run after every field is assigned, because checkValid reads type and status.
        // An unknown value makes construction fail instead of surfacing later in toMission.
        checkValid();
    }

    // type and status must match the name of a known enum constant
    private void checkValid() {
        // Matching is exact and case-sensitive against each constant's name(). A null type never
        // matches because String.equals(null) is false, so a null type fails the check.
        boolean validType = false;
        for (Mission.Type missionType : Mission.Type.values()) {
            if (missionType.name().equals(type)) {
                validType = true;
                break;
            }
        }
        Preconditions.checkArgument(validType);

        boolean validStatus = false;
        for (Mission.Status missionStatus : Mission.Status.values()) {
            if (missionStatus.name().equals(status)) {
                validStatus = true;
                break;
            }
        }
        Preconditions.checkArgument(validStatus);
    }

    private Mission.Status parseStatus(String status) {
        Mission.Status parsedStatus = Mission.Status.valueOf(status);
        // For example, status "IN_PROGRESS" with 0 seconds throws, while the same status with 30
        // seconds passes. Every other status is accepted with any remaining time, including 0.
        if (parsedStatus == Mission.Status.IN_PROGRESS && timeRemainingInSeconds == 0) {
            throw new InvalidMissionException("An IN PROGRESS mission cannot have 0 seconds remaining");
        }
        return parsedStatus;
    }

    public int getGoal() {
        return goal;
    }

    public int getId() {
        return id;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }

    public int getProgress() {
        return progress;
    }

    public int getReward() {
        return reward;
    }

    public String getStatus() {
        return status;
    }

    public long getTimeRemainingInSeconds() {
        return timeRemainingInSeconds;
    }

    public String getType() {
        return type;
    }

    /**
     * Arguments are evaluated left to right, so parseStatus runs before Type.valueOf. A zero-time
     * IN_PROGRESS mission therefore fails with InvalidMissionException whatever its type.
     */
    public Mission toMission() {
        return new Mission(id,
                timeRemainingInSeconds,
                progress,
                goal,
                parseStatus(status),
                reward,
                Mission.Type.valueOf(type),
                parameters);
    }

}
