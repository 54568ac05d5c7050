/*
 * Holds one friend entry from a favorites or search reply, filled by Gson from the snake_case JSON
 * keys named on each field. The fields are final and exposed only through getters. The activity
 * getter turns a missing value into a number, so callers can compare entries without handling
 * null.
 */
package com.drabenex.preguntados.ui.newgame.findfriend.infrastructure;

import com.google.gson.annotations.SerializedName;

import g.f0.d.Intrinsics;

public final class FavoriteFriendResponse {

    @SerializedName("id")
    private final long userId;
    @SerializedName("username")
    private final String username;
    @SerializedName("is_app_user")
    private final boolean isAppUser;
    /**
     * Not checked in the constructor, so it may be null when the JSON has no profile_frame.
     */
    @SerializedName("profile_frame")
    private final FrameResponse frame;
    @SerializedName("facebook_id")
    private final String facebookId;
    @SerializedName("facebook_name")
    private final String facebookName;
    @SerializedName("fb_show_name")
    private final boolean facebookShowName;
    @SerializedName("fb_show_picture")
    private final boolean facebookShowPicture;
    /**
     * Kept as a boxed Long because the key can be absent or null in the JSON.
     */
    @SerializedName("seconds_since_last_activity")
    private final Long secondsSinceLastActivity;

    /**
     * The parameter order (frame before isAppUser) differs from the field order, so positional
     * callers must follow this signature.
     */
    public FavoriteFriendResponse(final long userId,
                                  final String username,
                                  final FrameResponse frame,
                                  final boolean isAppUser,
                                  final String facebookId,
                                  final String facebookName,
                                  final boolean facebookShowName,
                                  final boolean facebookShowPicture,
                                  final Long secondsSinceLastActivity) {
        Intrinsics.b(username, "username");
        this.userId = userId;
        this.username = username;
        this.frame = frame;
        this.isAppUser = isAppUser;
        this.facebookId = facebookId;
        this.facebookName = facebookName;
        this.facebookShowName = facebookShowName;
        this.facebookShowPicture = facebookShowPicture;
        this.secondsSinceLastActivity = secondsSinceLastActivity;
    }

    public final long getUserId() {
        return userId;
    }

    public final String getUsername() {
        return username;
    }

    public final boolean isAppUser() {
        return isAppUser;
    }

    public final FrameResponse getFrame() {
        return frame;
    }

    public final String getFacebookId() {
        return facebookId;
    }

    public final String getFacebookName() {
        return facebookName;
    }

    public final boolean getFacebookShowName() {
        return facebookShowName;
    }

    public final boolean getFacebookShowPicture() {
        return facebookShowPicture;
    }

    /**
     * A missing value becomes Long.MAX_VALUE. In an ascending sort, friends seen 30 and 600
     * seconds ago come first, and a friend with no value comes last.
     */
    public final long getSecondsSinceLastActivity() {
        final Long lastActivity = secondsSinceLastActivity;
        return lastActivity != null ? lastActivity : Long.MAX_VALUE;
    }
}
