package com.drabenex.dashboard.domain;

import kotlin.jvm.internal.Intrinsics;

public final class Opponent {
    private final String facebookId;
    private final String username;

    /**
     * username is required but facebookId may be null; arguments are username first, then
     * facebookId.
     */
    public Opponent(String username, String facebookId) {
        Intrinsics.checkParameterIsNotNull(username, "username");
        this.username = username;
        this.facebookId = facebookId;
    }

    public final String getFacebookId() {
        return this.facebookId;
    }

    public final String getUsername() {
        return this.username;
    }
}
