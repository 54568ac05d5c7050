/*
 * Tracks freshness with an expiry instant: the server clock's time plus ttl seconds.
 * persistRequestDateTime sets it, hasBeenReached compares it with the clock, and flush clears it.
 * The expiry is static and shared by every instance.
 */
package com.drabenex.preguntados.missions.v4.infraestructure.repository;

import com.drabenex.preguntados.utils.time.clock.ServerClock;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.joda.time.DateTime;
import org.joda.time.base.AbstractInstant;

public class MissionRequestTtl {

    public static final Companion Companion = new Companion(null);

    /**
     * Null until the first persist and again after flush; null counts as reached.
     */
    private static DateTime ttlValidDateTime;

    private final ServerClock serverClock;
    private final int ttl;

    public MissionRequestTtl(ServerClock serverClock, int ttl) {
        Intrinsics.checkParameterIsNotNull(serverClock, "serverClock");
        this.serverClock = serverClock;
        this.ttl = ttl;
    }

    /**
     * With ttl 60 persisted at time T, the expiry is T+60s. At T+30s the expiry is not before now,
     * so the TTL is not reached; at T+61s it is.
     */
    public boolean hasBeenReached() {
        AbstractInstant abstractInstant = ttlValidDateTime;
        if (abstractInstant != null) {
            if (abstractInstant == null) {
                Intrinsics.throwNpe();
                throw null;
            } else if (!abstractInstant.isBefore(serverClock.getCurrentDateTime())) {
                return false;
            }
        }
        return true;
    }

    public void persistRequestDateTime() {
        ttlValidDateTime = computeValidDateTime();
    }

    private final DateTime computeValidDateTime() {
        return serverClock.getCurrentDateTime().plusSeconds(ttl);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void flush() {
            MissionRequestTtl.ttlValidDateTime = null;
        }
    }

    public static final void flush() {
        Companion.flush();
    }
}
