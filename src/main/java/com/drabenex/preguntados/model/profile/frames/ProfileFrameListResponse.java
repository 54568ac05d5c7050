/*
 * Gson model whose "profile_frames" array is read into a list, which stays null when the key is
 * absent.
 */
package com.drabenex.preguntados.model.profile.frames;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProfileFrameListResponse {

    @SerializedName("profile_frames")
    private List<ProfileFrameResponse> profileFrames;

    public List<ProfileFrameResponse> getProfileFrames() {
        return profileFrames;
    }
}
