/*
 * Builds the headers passed to the socket connect call: the session cookie, the player id as text,
 * and a fixed version value of 2.
 */
package com.drabenex.preguntados.elrerio.connection.infrastructure.service;

import com.drabenex.preguntados.elrerio.common.core.session.SessionInfoProvider;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class HeadersProvider {


    private final SessionInfoProvider sessionInfoProvider;

    public HeadersProvider(SessionInfoProvider sessionInfoProvider) {
        Intrinsics.checkParameterIsNotNull(sessionInfoProvider, "sessionInfoProvider");
        this.sessionInfoProvider = sessionInfoProvider;
    }

    /**
     * Session values are read on each call rather than at construction, so a connection opened
     * later uses the current cookie and player id.
     */
    public final Map<String, String> provide() {
        return MapsKt.a(TuplesKt.to("Cookie", this.sessionInfoProvider.getCookie()), TuplesKt.to("player-id", this.sessionInfoProvider.getPlayerId().toString()), TuplesKt.to("X-Accept-Version", "2"));
    }
}
