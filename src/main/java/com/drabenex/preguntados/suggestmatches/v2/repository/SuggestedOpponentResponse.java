/*
 * Holds one suggested opponent as read from JSON. Each field is bound to its wire key by a Gson
 * SerializedName annotation. toModel turns it into the SuggestedOpponent domain object. Instances
 * never change after construction, and username is the only value checked for null.
 */
package com.drabenex.preguntados.suggestmatches.v2.repository;

import com.drabenex.preguntados.suggestmatches.v2.domain.SuggestedOpponent;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class SuggestedOpponentResponse {
    @SerializedName("facebook_id")
    private final String facebookId;
    @SerializedName("facebook_name")
    private final String facebookName;
    @SerializedName("fb_show_name")
    private final boolean facebookShowName;
    @SerializedName("fb_show_picture")
    private final boolean facebookShowPicture;
    @SerializedName("seconds_since_last_activity")
    private final long secondsSinceLastActivity;
    @SerializedName("id")
    private final long userId;
    @SerializedName("username")
    private final String username;

    /**
     * Only username is checked. facebookId and facebookName may be null and pass through to the
     * model as they are. Gson can build instances without calling this constructor, and then the
     * check does not run.
     */
    public SuggestedOpponentResponse(long userId, String username, String facebookId, String facebookName, boolean facebookShowName, boolean facebookShowPicture, long secondsSinceLastActivity) {
        Intrinsics.checkParameterIsNotNull(username, "username");
        this.userId = userId;
        this.username = username;
        this.facebookId = facebookId;
        this.facebookName = facebookName;
        this.facebookShowName = facebookShowName;
        this.facebookShowPicture = facebookShowPicture;
        this.secondsSinceLastActivity = secondsSinceLastActivity;
    }

    public final String getFacebookId() {
        return this.facebookId;
    }

    public final String getFacebookName() {
        return this.facebookName;
    }

    public final boolean getFacebookShowName() {
        return this.facebookShowName;
    }

    public final boolean getFacebookShowPicture() {
        return this.facebookShowPicture;
    }

    public final long getSecondsSinceLastActivity() {
        return this.secondsSinceLastActivity;
    }

    public final long getUserId() {
        return this.userId;
    }

    public final String getUsername() {
        return this.username;
    }

    /**
     * Copies every field into SuggestedOpponent in constructor order, with the flags and the
     * activity age passed as read and not converted.
     */
    public final SuggestedOpponent toModel() {
        return new SuggestedOpponent(this.userId, this.username, this.facebookId, this.facebookName, this.facebookShowName, this.facebookShowPicture, this.secondsSinceLastActivity);
    }
}
