/*
 * Wraps a non-null User and hands out its id, reading it from that user on each call.
 */
package com.drabenex.preguntados.triviathon.session;

import com.drabenex.preguntados.user.User;

import kotlin.jvm.internal.Intrinsics;

public final class UserIdProvider {

    private final User user;

    public UserIdProvider(User user) {
        Intrinsics.checkNotNullParameter(user, "user");
        this.user = user;
    }

    public final String getUserId() {
        return user.getId();
    }
}
