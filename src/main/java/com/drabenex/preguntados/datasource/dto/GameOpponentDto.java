/*
 * Describes an opponent received as JSON and exposes it through IUserPopulable: server id,
 * Facebook identity and visibility flags, username, level data, photo and profile frame. Two
 * opponents match by server id when both have one, and otherwise by Facebook id. hashCode is fixed
 * so that hashed collections stay consistent with that rule.
 */
package com.drabenex.preguntados.datasource.dto;

import androidx.annotation.Nullable;

import com.drabenex.gamescommon.IUserPopulable;
import com.drabenex.gamescommon.login.datasource.dto.ProfileFrame;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GameOpponentDto implements Serializable, IUserPopulable {

    private static final long serialVersionUID = 1L;
    /**
     * The JSON key league_name lands in the field named bragId.
     */
    @SerializedName("league_name")
    private String bragId;
    @SerializedName("facebook_id")
    private String facebookId;
    @SerializedName("facebook_name")
    private String facebookName;
    @SerializedName("fb_show_name")
    private boolean showFacebookName;
    @SerializedName("fb_show_picture")
    private boolean showFacebookPicture;
    @SerializedName("id")
    private Long id;
    @SerializedName("level_data")
    private UserLevelDataDTO levelData;
    @SerializedName("photo_url")
    private String photoUrl;
    @SerializedName("username")
    private String username;
    @SerializedName("email")
    private String email;
    @SerializedName("profile_frame")
    private ProfileFrame profileFrame;

    /**
     * True only when both Facebook ids are non-null and equal. A missing id on either side never
     * matches, so two opponents without Facebook ids are unequal here.
     */
    private boolean sameFacebookId(GameOpponentDto opponent) {
        if (getFacebookId() == null) {
            return false;
        } else if (opponent.getFacebookId() == null) {
            return false;
        } else if (getFacebookId().equals(opponent.getFacebookId())) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        if (getClass() != object.getClass()) {
            return false;
        }
        GameOpponentDto opponent = (GameOpponentDto) object;

        // Server ids decide when both are set: ids 5 and 6 are unequal even if they share a
        // Facebook id. If either id is null, for example 5 against null, the result falls back to
        // comparing Facebook ids.
        if (id != null && opponent.id != null) {
            return id.equals(opponent.id);
        } else {
            return sameFacebookId(opponent);
        }
    }

    /**
     * Equality may rest on the server id or on the Facebook id, so no single field is hashed
     * consistently with equals; a constant keeps equal opponents in the same bucket.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    public String getBragId() {
        return bragId;
    }

    @Override
    @Nullable
    public String getFacebookId() {
        return facebookId;
    }

    public String getFacebookName() {
        return facebookName;
    }

    @Override
    public Long getId() {
        return id;
    }

    public UserLevelDataDTO getLevelData() {
        return levelData;
    }

    @Override
    public String getName() {
        // The display name is the username; facebookName plays no part here.
        return getUsername();
    }

    @Override
    public String getPhotoUrl() {
        return photoUrl;
    }

    public boolean getShowFacebookName() {
        return showFacebookName;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Returns the frame's id wrapped as a Long, or null when no profile_frame was received.
     */
    public Long getFrameId() {
        return profileFrame != null ? Long.valueOf(profileFrame.getId()) : null;
    }

    @Override
    public boolean isFbShowPicture() {
        return showFacebookPicture;
    }

    /**
     * An id of 0 marks a random opponent. The comparison unboxes getId(), so the id must be
     * non-null before this is called.
     */
    public boolean isRandom() {
        return 0 == getId();
    }

}
