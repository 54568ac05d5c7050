/*
 * Gson model of one mission task: a type string, progress as a current and a total count, a status
 * string, a reward model and a map of string parameters.
 */
package com.drabenex.preguntados.missions.v4.infraestructure.representation;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class TaskResponse {

    @SerializedName("type")
    private String type;

    /**
     * Progress is two plain ints, and nothing checks that current stays at or below total; for
     * example, 3 of 5 arrives as current 3 and total 5.
     */
    @SerializedName("total_progress")
    private int totalProgress;

    @SerializedName("current_progress")
    private int currentProgress;

    @SerializedName("status")
    private String status;

    @SerializedName("reward")
    private RewardResponse reward;

    /**
     * Keys and values are whatever strings the JSON object holds; the map is stored and returned
     * by reference, not copied.
     */
    @SerializedName("parameters")
    private Map<String, String> parameters;

    public TaskResponse(String type, int totalProgress, int currentProgress,
                        String status, RewardResponse reward, Map<String, String> parameters) {
        this.type = type;
        this.totalProgress = totalProgress;
        this.currentProgress = currentProgress;
        this.status = status;
        this.reward = reward;
        this.parameters = parameters;
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }

    public RewardResponse getReward() {
        return reward;
    }

    public String getStatus() {
        return status;
    }

    public int getTotalProgress() {
        return totalProgress;
    }

    public String getType() {
        return type;
    }
}
