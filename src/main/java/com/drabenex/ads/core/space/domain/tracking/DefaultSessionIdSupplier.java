package com.drabenex.ads.core.space.domain.tracking;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

/**
 * This class returns the default session id implementation, it generates a random uuid once
 * per instance and always returns it.
 */
public final class DefaultSessionIdSupplier implements SessionIdSupplier {
    private final String sessionId;

    public DefaultSessionIdSupplier() {
        // The id is created once per instance, so every call returns the same value. A new
        // instance starts a new session id.
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkExpressionValueIsNotNull(uuid, "UUID.randomUUID().toString()");
        this.sessionId = uuid;
    }

    @Override
    public String invoke() {
        return sessionId;
    }
}
