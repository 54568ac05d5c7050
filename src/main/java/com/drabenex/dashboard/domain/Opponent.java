/*
 * Immutable description of a match opponent. It is built either from a username and Facebook id
 * alone or from the full set of identity fields plus the isRandom flag.
 */
package com.drabenex.dashboard.domain;

import kotlin.jvm.internal.Intrinsics;

public final class Opponent {
    private final String facebookId;
    private final String username;
    private final String userId;
    private final String name;
    private final String photoUrl;
    private final String bragId;
    private final boolean isRandom;

    public Opponent(String username, String facebookId) {
        // Fills userId and name with empty strings, leaves photoUrl and bragId null and sets
        // isRandom to false; its two arguments become username and facebookId.
        this("", "", username, facebookId, null, null, false);
    }

    /**
     * photoUrl and bragId may be null, like facebookId.
     */
    public Opponent(String userId, String name, String username, String facebookId, String photoUrl, String bragId,
                    boolean isRandom) {
        // Only these three are null-checked; facebookId is stored unchecked.
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(username, "username");
        this.userId = userId;
        this.name = name;
        this.username = username;
        this.facebookId = facebookId;
        this.photoUrl = photoUrl;
        this.bragId = bragId;
        this.isRandom = isRandom;
    }

    public final String getFacebookId() {
        return this.facebookId;
    }

    public final String getUsername() {
        return this.username;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPhotoUrl() {
        return this.photoUrl;
    }

    public final String getBragId() {
        return this.bragId;
    }

    public final boolean isRandom() {
        return this.isRandom;
    }
}
