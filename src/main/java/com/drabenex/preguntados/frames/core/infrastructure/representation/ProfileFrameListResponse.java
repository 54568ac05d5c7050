/*
 * Gson-mapped wrapper for a server payload whose "profile_frames" array is read as a list of frame
 * entries; a missing key leaves it null.
 */
package com.drabenex.preguntados.frames.core.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProfileFrameListResponse {

    @SerializedName("profile_frames")
    private List<ProfileFrameResponse> profileFrames;

    public List<ProfileFrameResponse> getProfileFrames() {
        return profileFrames;
    }

}
