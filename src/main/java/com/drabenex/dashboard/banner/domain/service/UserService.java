/*
 * Resolves the current user id through a Kotlin function supplied at construction, which is called
 * again on every lookup, so the id can change between calls.
 */
package com.drabenex.dashboard.banner.domain.service;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class UserService {
    private final Function0<Long> userIdProvider;

    public UserService(Function0<Long> userIdProvider) {
        Intrinsics.checkParameterIsNotNull(userIdProvider, "userIdProvider");
        this.userIdProvider = userIdProvider;
    }

    public final long findUserId() {
        // The boxed Long is unwrapped here, so a provider that returns null makes this throw a
        // NullPointerException.
        return ((Number) this.userIdProvider.invoke()).longValue();
    }
}
