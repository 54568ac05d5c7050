/*
 * Gson model of one mission: its id, a status string, the seconds left to finish it and the list
 * of task models that make it up.
 */
package com.drabenex.preguntados.missions.v4.infraestructure.representation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MissionResponse {

    @SerializedName("id")
    private long id;

    @SerializedName("tasks")
    private List<TaskResponse> tasks;

    @SerializedName("status")
    private String status;

    @SerializedName("seconds_remaining_to_finish")
    private long remainingSecondsToFinish;

    /**
     * The tasks list is stored by reference, and getTasks returns that same list, so a change made
     * through either side is seen by the other.
     */
    public MissionResponse(long id, List<TaskResponse> tasks, String status, long remainingSecondsToFinish) {
        this.id = id;
        this.tasks = tasks;
        this.status = status;
        this.remainingSecondsToFinish = remainingSecondsToFinish;
    }

    public long getId() {
        return id;
    }

    public long getRemainingSecondsToFinish() {
        return remainingSecondsToFinish;
    }

    public String getStatus() {
        return status;
    }

    public List<TaskResponse> getTasks() {
        return tasks;
    }
}
