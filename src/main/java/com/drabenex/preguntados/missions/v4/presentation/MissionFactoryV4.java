/*
 * Implements MissionFactory for the v4 missions by holding four Kotlin function objects and
 * invoking one per request. They supply the sampled analytics keys, the session events, the
 * missions activity intent and the missions button presenter. Companion.createProvider is the
 * wiring point and fills them with the singleton providers. No result is cached, so each call runs
 * its provider again; flushRequestTtl is the one method that goes straight to MissionRequestTtl
 * instead.
 */
package com.drabenex.preguntados.missions.v4.presentation;

import android.content.Context;
import android.content.Intent;

import com.drabenex.preguntados.missions.MissionFactory;
import com.drabenex.preguntados.missions.v4.infraestructure.repository.MissionRequestTtl;
import com.drabenex.preguntados.missions.v4.presentation.button.MissionsButtonContract;
import com.drabenex.preguntados.ui.settings.SessionEvents;
import com.drabenex.useranalytics.UserInfoKey;

import com.annimon.stream.Optional;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
public final class MissionFactoryV4 implements MissionFactory {

    public static final Companion Companion = new Companion(null);
    private final Function0<UserInfoKey[]> analyticsSampledInfoKeys;
    private final Function1<Context, Optional<Intent>> missionsActivity;
    private final Function1<MissionsButtonContract.View, Optional<MissionsButtonContract.Presenter>> missionsButtonContainerPresenter;
    private final Function0<SessionEvents> sessionEvents;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final MissionFactoryV4 createProvider() {
            // The argument order is keys, events, activity, button presenter. Because the marker
            // constructor takes raw Function0 and Function1, swapping two providers of the same
            // kind still compiles, so the order has to be checked by hand.
            return new MissionFactoryV4(SampledInfoKeysProvider.INSTANCE, EventsProvider.INSTANCE, ActivityProvider.INSTANCE, ButtonPresenterProvider.INSTANCE, null);
        }
    }

    private MissionFactoryV4(Function0<UserInfoKey[]> analyticsSampledInfoKeys, Function0<? extends SessionEvents> sessionEvents, Function1<? super Context, ? extends Optional<Intent>> missionsActivity,
                             Function1<MissionsButtonContract.View, Optional<MissionsButtonContract.Presenter>> missionsButtonContainerPresenter) {
        this.analyticsSampledInfoKeys = analyticsSampledInfoKeys;
        // These casts only narrow wildcards. Callers pass a Context where ? super Context accepts
        // it, and the results they read already satisfy the ? extends bounds, so invoke stays
        // type-correct.
        this.sessionEvents = (Function0<SessionEvents>) sessionEvents;
        this.missionsActivity = (Function1<Context, Optional<Intent>>) (Function1) missionsActivity;
        this.missionsButtonContainerPresenter = missionsButtonContainerPresenter;
    }

    @Override
    public UserInfoKey[] analyticsSampledInfoKeys() {
        return this.analyticsSampledInfoKeys.invoke();
    }

    @Override
    public void flushRequestTtl() {
        MissionRequestTtl.Companion.flush();
    }

    @Override
    public Optional<Intent> missionsActivity(Context context) {
        return this.missionsActivity.invoke(context);
    }

    @Override
    public Optional<MissionsButtonContract.Presenter> missionsButtonContainerPresenter(MissionsButtonContract.View view) {
        return this.missionsButtonContainerPresenter.invoke(view);
    }

    @Override
    public SessionEvents sessionEvents() {
        return this.sessionEvents.invoke();
    }

    public MissionFactoryV4(Function0 analyticsSampledInfoKeys, Function0 sessionEvents, Function1 missionsActivity, Function1 missionsButtonContainerPresenter, DefaultConstructorMarker defaultConstructorMarker) {
        // The marker is ignored; this public form just forwards the raw function objects to the
        // private constructor.
        this(analyticsSampledInfoKeys, sessionEvents, missionsActivity, missionsButtonContainerPresenter);
    }
}
