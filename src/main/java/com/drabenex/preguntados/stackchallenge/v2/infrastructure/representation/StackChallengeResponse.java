/*
 * Gson-mapped body of one stack challenge as the server sends it, exposed read-only through
 * getters. status stays a raw string here rather than a Status. stageToCollect is a boxed Integer,
 * so an absent or null value stays null. The primitive fields progress and
 * secondsRemainingToFinish fall back to 0 when their keys are missing.
 */
package com.drabenex.preguntados.stackchallenge.v2.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StackChallengeResponse {
    @SerializedName(value = "id")
    private long id;
    @SerializedName(value = "status")
    private String status;
    /**
     * Null, not empty, when the "stages" key is absent.
     */
    @SerializedName(value = "stages")
    private List<StageResponse> stages;
    @SerializedName(value = "progress")
    private int progress;
    @SerializedName(value = "stage_to_collect")
    private Integer stageToCollect;
    /**
     * A relative countdown in seconds, so turning it into an end time needs a reference moment
     * from the caller.
     */
    @SerializedName(value = "seconds_remaining_to_finish")
    private int secondsRemainingToFinish;

    public StackChallengeResponse(long id,
                                  String status,
                                  List<StageResponse> stages,
                                  int progress,
                                  Integer stageToCollect,
                                  int secondsRemainingToFinish) {
        this.id = id;
        this.status = status;
        this.stages = stages;
        this.progress = progress;
        this.stageToCollect = stageToCollect;
        this.secondsRemainingToFinish = secondsRemainingToFinish;
    }

    public long getId() {
        return id;
    }

    public int getProgress() {
        return progress;
    }

    public int getSecondsRemainingToFinish() {
        return secondsRemainingToFinish;
    }

    public Integer getStageToCollect() {
        return stageToCollect;
    }

    public List<StageResponse> getStages() {
        return stages;
    }

    public String getStatus() {
        return status;
    }
}
