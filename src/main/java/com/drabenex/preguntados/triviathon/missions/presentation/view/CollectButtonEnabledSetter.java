/*
 * Wraps PendingCollectMissionView's collect-button toggle as a Kotlin one-argument function.
 * MissionWidgetView stores it while a pending-to-collect card is shown, so that card receives the
 * enable and disable calls.
 */
package com.drabenex.preguntados.triviathon.missions.presentation.view;

import com.drabenex.preguntados.triviathon.missions.presentation.view.content.PendingCollectMissionView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CollectButtonEnabledSetter extends Lambda<Unit> implements Function1<Boolean, Unit> {
    final PendingCollectMissionView missionView;

    CollectButtonEnabledSetter(PendingCollectMissionView pendingCollectMissionView) {
        super(1);
        this.missionView = pendingCollectMissionView;
    }

    @Override
    public Unit invoke(Boolean enabled) {
        // Unboxes the argument; a null Boolean throws NullPointerException here.
        invoke(enabled.booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean enabled) {
        this.missionView.setCollectButtonIsEnabled(enabled);
    }
}
