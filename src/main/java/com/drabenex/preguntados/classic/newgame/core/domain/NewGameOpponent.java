/*
 * Immutable value describing a possible opponent for a new game: user identity, optional frame,
 * Facebook display data and time since last activity. Equality and hashing rest on the user id
 * alone, so two instances with id 42 but different usernames compare equal and collapse into one
 * entry in a set or map. termApplies lets a search term be matched against the names the opponent
 * may display.
 */
package com.drabenex.preguntados.classic.newgame.core.domain;

import kotlin.text.StringsKt;

public final class NewGameOpponent {
    private final String facebookId;
    private final String facebookName;
    private final boolean facebookShowName;
    private final boolean facebookShowPicture;
    /**
     * Null when the source response had no frame.
     */
    private final Long frameId;
    private final long secondsSinceLastActivity;
    private final long userId;
    private final String username;

    public NewGameOpponent(long userId, String username, Long frameId, String facebookId, String facebookName, boolean facebookShowName, boolean facebookShowPicture, long secondsSinceLastActivity) {
        this.userId = userId;
        this.username = username;
        this.frameId = frameId;
        this.facebookId = facebookId;
        this.facebookName = facebookName;
        this.facebookShowName = facebookShowName;
        this.facebookShowPicture = facebookShowPicture;
        this.secondsSinceLastActivity = secondsSinceLastActivity;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The class is final, so the exact class check only rejects objects of other types.
        if (obj == null || NewGameOpponent.class != obj.getClass()) {
            return false;
        }
        // Only the user id is compared; names, frame and activity time are ignored.
        if (this.userId != ((NewGameOpponent) obj).userId) {
            return false;
        }
        return true;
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

    public final Long getFrameId() {
        return this.frameId;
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

    @Override
    public int hashCode() {
        // Hashes only the user id, which keeps hashCode consistent with equals.
        return Long.valueOf(this.userId).hashCode();
    }

    // Matches the term case-insensitively against the username, or the Facebook name when it may be shown.
    public final boolean termApplies(String term) {
        String username = this.username;
        // The true flag ignores case, so "ann" matches "Joanne"; an empty term matches every
        // username.
        if (StringsKt.contains(username, term, true)) {
            return true;
        } else {
            boolean matches = false;
            // A Facebook name that is not to be shown is never searched, even if it would match.
            if (!this.facebookShowName) {
                return false;
            }
            String facebookName = this.facebookName;
            // A null Facebook name counts as no match.
            if (facebookName != null && StringsKt.contains(facebookName, term, true)) {
                matches = true;
            }
            if (matches) {
                return true;
            }
            return false;
        }
    }

    @Override
    public String toString() {
        // Prints only the id and username, leaving the Facebook data out.
        return "Opponent: {id=" + this.userId + ", username=" + this.username + "}";
    }
}
