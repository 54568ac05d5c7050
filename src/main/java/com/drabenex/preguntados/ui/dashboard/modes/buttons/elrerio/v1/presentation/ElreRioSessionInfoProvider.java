/*
 * Holds a player id, cookie and agent string as fixed values and hands them out through the
 * SessionInfoProvider getters. Equality and hashing both cover all three fields, and any of them
 * may be null.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.elrerio.v1.presentation;

import com.drabenex.preguntados.elrerio.common.core.session.SessionInfoProvider;

import kotlin.jvm.internal.Intrinsics;

final class ElreRioSessionInfoProvider implements SessionInfoProvider {
    private final String cookie;
    private final String eterAgent;
    private final String playerId;

    public ElreRioSessionInfoProvider(String playerId, String cookie, String eterAgent) {
        this.playerId = playerId;
        this.cookie = cookie;
        this.eterAgent = eterAgent;
    }

    public String getCookie() {
        return this.cookie;
    }

    public String getEterAgent() {
        return this.eterAgent;
    }

    public String getPlayerId() {
        return this.playerId;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ElreRioSessionInfoProvider)) {
            return false;
        }
        ElreRioSessionInfoProvider elreRioSessionInfoProvider = (ElreRioSessionInfoProvider) obj;
        // Intrinsics.areEqual tolerates null, so two instances whose fields are both null in the
        // same places compare equal.
        return Intrinsics.areEqual(getPlayerId(), elreRioSessionInfoProvider.getPlayerId()) && Intrinsics.areEqual(getCookie(), elreRioSessionInfoProvider.getCookie()) && Intrinsics.areEqual(getEterAgent(), elreRioSessionInfoProvider.getEterAgent());
    }

    public int hashCode() {
        String playerId = getPlayerId();
        int i = 0;
        // The result works out to playerId*961 + cookie*31 + eterAgent, with a null field counting
        // as 0; for example, all three null gives 0.
        int hashCode = (playerId != null ? playerId.hashCode() : 0) * 31;
        String cookie = getCookie();
        hashCode = (hashCode + (cookie != null ? cookie.hashCode() : 0)) * 31;
        String eterAgent = getEterAgent();
        if (eterAgent != null) {
            i = eterAgent.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        // The printed form lists all three fields under the label SimpleSessionInfoProvider.
        return "SimpleSessionInfoProvider(playerId=" + getPlayerId() + ", cookie=" + getCookie() + ", eterAgent=" + getEterAgent() + ")";
    }
}
