package com.drabenex.preguntados.missions;

import android.content.Context;
import android.content.Intent;

import com.drabenex.preguntados.ui.settings.SessionEvents;
import com.drabenex.useranalytics.UserInfoKey;

import h.c.a.i_2;

import m.f0.c.a;
import m.f0.c.l_2;
import m.f0.d.g_2;
import m.f0.d.m_2;

/**
 * Mission factory used when missions are off. It returns no sampled analytics keys and session
 * events whose clearAll does nothing. It never yields a missions screen intent.
 */
public final class DisabledMissionFactory implements MissionFactory {
    public static final Companion Companion = new Companion(null);
    private final a<UserInfoKey[]> analyticsSampledInfoKeys;
    private final a<SessionEvents> sessionEvents;
    private final l_2<Context, i_2<Intent>> missionsActivity;

    private DisabledMissionFactory(a<UserInfoKey[]> analyticsSampledInfoKeys, a<? extends SessionEvents> sessionEvents, l_2<? super Context, ? extends i_2<Intent>> missionsActivity) {
        this.analyticsSampledInfoKeys = analyticsSampledInfoKeys;
        this.sessionEvents = (a<SessionEvents>) ((a) sessionEvents);
        // The casts only drop the wildcards from the parameter types. The functions are never
        // given anything but a context.
        this.missionsActivity = (l_2<Context, i_2<Intent>>) ((l_2) missionsActivity);
    }

    /**
     * Delegates to the private constructor and ignores the last argument.
     */
    public DisabledMissionFactory(a analyticsSampledInfoKeys, a sessionEvents, l_2 missionsActivity, g_2 marker) {
        this(analyticsSampledInfoKeys, sessionEvents, missionsActivity);
    }

    @Override
    public UserInfoKey[] analyticsSampledInfoKeys() {
        return this.analyticsSampledInfoKeys.invoke();
    }

    @Override
    public void flushRequestTtl() {
    }

    @Override
    public SessionEvents sessionEvents() {
        return this.sessionEvents.invoke();
    }

    @Override
    public i_2<Intent> missionsActivity(Context context) {
        m_2.c(context, "context");
        return this.missionsActivity.invoke(context);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(g_2 marker) {
            this();
        }

        final SessionEvents emptySessionEvents() {
            return new DisabledMissionFactory$Companion$emptySessionEvents$1();
        }

        public final DisabledMissionFactory createProvider() {
            // Every provider is a shared singleton, so all disabled factories behave the same.
            return new DisabledMissionFactory(DisabledMissionFactory$Companion$EmptyAnalyticsSampledInfoKeys.INSTANCE, DisabledMissionFactory$Companion$EmptySessionEventsProvider.INSTANCE, DisabledMissionFactory$Companion$EmptyMissionsActivity.INSTANCE, null);
        }
    }
}
