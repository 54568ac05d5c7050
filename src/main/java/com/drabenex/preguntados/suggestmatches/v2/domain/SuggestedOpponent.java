/*
 * Immutable value for one suggested opponent: a user id, a username, four profile fields and the
 * seconds since the opponent was last active, exposed through getters only.
 */
package com.drabenex.preguntados.suggestmatches.v2.domain;

import kotlin.jvm.internal.Intrinsics;

public final class SuggestedOpponent {

    private final long userId;
    private final String username;
    private final String facebookId;
    private final String facebookName;
    private final boolean facebookShowName;
    private final boolean facebookShowPicture;
    /**
     * A duration in seconds, stored as given with no conversion or range check.
     */
    private final long secondsSinceLastActivity;

    public SuggestedOpponent(long userId, String username, String facebookId,
            String facebookName, boolean facebookShowName, boolean facebookShowPicture,
            long secondsSinceLastActivity) {
        // username is the only reference argument checked for null; the two string profile fields
        // after it may be null and are stored as passed.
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

    public final long getSecondsSinceLastActivity() {
        return secondsSinceLastActivity;
    }

    public final long getUserId() {
        return userId;
    }

    public final String getUsername() {
        return username;
    }
}
