/*
 * Supplies one random UUID string per instance: it is made once in the constructor, so every
 * invoke call on the same object returns the same session id.
 */
package com.drabenex.ads.core.domain.space.tracking;

import kotlin.jvm.internal.Intrinsics;

import java.util.UUID;

public final class DefaultSessionIdSupplier implements SessionIdSupplier {

    private final String sessionId;

    public DefaultSessionIdSupplier() {
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkExpressionValueIsNotNull((Object) uuid, "UUID.randomUUID().toString()");
        this.sessionId = uuid;
    }

    @Override
    public String invoke() {
        return this.sessionId;
    }
}
