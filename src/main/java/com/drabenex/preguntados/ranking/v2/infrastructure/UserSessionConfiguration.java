/*
 * Adapts a User to SessionConfiguration by reading each value from the wrapped user on every call,
 * so nothing is copied at construction. Factory builds a new one around UserModule's current user
 * each time it needs a session configuration.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure;

import com.drabenex.preguntados.ranking.SessionConfiguration;
import com.drabenex.preguntados.user.User;

import kotlin.jvm.internal.Intrinsics;

public final class UserSessionConfiguration implements SessionConfiguration {
    private final User user;

    @Override
    public String getCookie() {
        return this.user.getSession().getCookie();
    }

    @Override
    public String getEterAgent() {
        return this.user.getSession().getEterAgent();
    }

    @Override
    public String getFacebookId() {
        return this.user.getFacebook().getId();
    }

    @Override
    public String getName() {
        return this.user.getName();
    }

    @Override
    public long getPlayerId() {
        // The string id is parsed on every call: "12345" gives 12345L, while a non-numeric or null
        // id throws NumberFormatException.
        return Long.parseLong(this.user.getId());
    }

    @Override
    public String getUserTag() {
        return this.user.getSession().getTag();
    }

    public UserSessionConfiguration(User user) {
        super();
        Intrinsics.checkParameterIsNotNull(user, "user");
        this.user = user;
    }
}
