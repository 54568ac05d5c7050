/*
 * Wraps the single mission that Gson reads from the "global_mission" key of a response.
 */
package com.drabenex.preguntados.globalmission.v2.infrastructure.representation

import com.google.gson.annotations.SerializedName

data class FindMissionResponse(@SerializedName("global_mission")
                               val missionResponse: MissionResponse)
