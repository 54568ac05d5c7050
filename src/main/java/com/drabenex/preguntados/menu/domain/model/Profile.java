/*
 * Immutable profile shown in the menu. name and username are null-checked and required, while
 * facebookId and bragId may be null.
 */
package com.drabenex.preguntados.menu.domain.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Profile {
    private final String bragId;
    private final String facebookId;
    private final String name;
    private final String username;

    public Profile(String name, String username, String facebookId, String bragId) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(username, "username");
        this.name = name;
        this.username = username;
        this.facebookId = facebookId;
        this.bragId = bragId;
    }

    // Default-argument constructor: bit 8 of the mask leaves bragId null
    public Profile(String name, String username, String facebookId, String bragId, int mask, DefaultConstructorMarker marker) {
        // Mask 8 passes bragId as null whatever argument was given, and mask 0 keeps the given
        // bragId. Other bits change nothing here, so the first three arguments always pass through
        // as given.
        this(name, username, facebookId, (mask & 8) != 0 ? null : bragId);
    }

    public final String getBragId() {
        return this.bragId;
    }

    public final String getFacebookId() {
        return this.facebookId;
    }

    public final String getName() {
        return this.name;
    }

    public final String getUsername() {
        return this.username;
    }
}
