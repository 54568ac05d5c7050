/*
 * Gson-mapped response that reads the equipped profile frame's JSON "id" into profileFrameId.
 */
package com.drabenex.preguntados.model.battlegrounds;

import com.google.gson.annotations.SerializedName;

public class EquippedProfileFrameResponse {

	@SerializedName("id")
	private long profileFrameId;

	public long getProfileFrameId() {
		return profileFrameId;
	}
}
