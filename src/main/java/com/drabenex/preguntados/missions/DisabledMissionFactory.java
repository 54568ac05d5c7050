/*
 * MissionFactory used when missions are turned off: every query yields an empty result and every
 * action does nothing. Its three behaviours are held in function fields supplied by
 * Companion.createProvider(), which passes the stateless singletons for empty info keys, no-op
 * session events and an empty activity intent. The overridden methods just invoke those fields.
 * Missions.createFactory() returns this factory when its toggle is off.
 */
package com.drabenex.preguntados.missions;

import android.content.Context;
import android.content.Intent;

import com.drabenex.preguntados.missions.v4.presentation.button.MissionsButtonContract;
import com.drabenex.preguntados.ui.settings.SessionEvents;
import com.drabenex.useranalytics.UserInfoKey;

import com.annimon.stream.Optional;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
public final class DisabledMissionFactory implements MissionFactory {
    public static final Companion Companion = new Companion(null);
    private final Function0<UserInfoKey[]> analyticsSampledInfoKeys;
    private final Function0<SessionEvents> sessionEvents;
    private final Function1<Context, Optional<Intent>> missionsActivity;

    /**
     * Private; the public overload taking a DefaultConstructorMarker delegates here. The
     * wildcard-typed functions are cast to exact types for storage, and the class only ever
     * invokes them.
     */
    private DisabledMissionFactory(Function0<UserInfoKey[]> analyticsSampledInfoKeys, Function0<? extends SessionEvents> sessionEvents, Function1<? super Context, ? extends Optional<Intent>> missionsActivity) {
        this.analyticsSampledInfoKeys = analyticsSampledInfoKeys;
        this.sessionEvents = (Function0<SessionEvents>) ((Function0) sessionEvents);
        this.missionsActivity = (Function1<Context, Optional<Intent>>) ((Function1) missionsActivity);
    }

    /**
     * Entry used by Companion.createProvider(), which always passes null for the ignored marker.
     */
    public DisabledMissionFactory(Function0 analyticsSampledInfoKeys, Function0 sessionEvents, Function1 missionsActivity, DefaultConstructorMarker marker) {
        this(analyticsSampledInfoKeys, sessionEvents, missionsActivity);
    }

    @Override
    public UserInfoKey[] analyticsSampledInfoKeys() {
        return this.analyticsSampledInfoKeys.invoke();
    }

    /**
     * Nothing to flush with missions disabled; Missions.flushRequestTtl() ends here when the
     * toggle is off.
     */
    @Override
    public void flushRequestTtl() {
    }

    @Override
    public SessionEvents sessionEvents() {
        return this.sessionEvents.invoke();
    }

    @Override
    public Optional<Intent> missionsActivity(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Delegates to the stored function, which in the createProvider setup returns
        // Optional.empty() for any context.
        return this.missionsActivity.invoke(context);
    }

    /**
     * With missions disabled the dashboard button gets no presenter.
     */
    @Override
    public Optional<MissionsButtonContract.Presenter> missionsButtonContainerPresenter(MissionsButtonContract.View view) {
        return Optional.empty();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        final SessionEvents emptySessionEvents() {
            return new DisabledMissionFactory$Companion$emptySessionEvents$1();
        }

        public final DisabledMissionFactory createProvider() {
            return new DisabledMissionFactory(DisabledMissionFactory$Companion$EmptyAnalyticsSampledInfoKeys.INSTANCE, DisabledMissionFactory$Companion$EmptySessionEventsProvider.INSTANCE, DisabledMissionFactory$Companion$EmptyMissionsActivity.INSTANCE, null);
        }
    }
}
