/*
 * Wraps the mission object that Gson reads from under the "mission" key, and getMissionResponse
 * hands that object back unchanged.
 */
package com.drabenex.preguntados.missions.v4.infraestructure.representation;

import com.google.gson.annotations.SerializedName;

public class FindMissionResponse {

    @SerializedName("mission")
    private MissionResponse missionResponse;

    public FindMissionResponse(MissionResponse missionResponse) {
        this.missionResponse = missionResponse;
    }

    public MissionResponse getMissionResponse() {
        return missionResponse;
    }
}
