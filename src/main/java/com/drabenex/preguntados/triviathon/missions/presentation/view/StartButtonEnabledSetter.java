/*
 * Exposes AvailableMissionView's start-button enable toggle as a Kotlin one-argument function.
 * MissionWidgetView binds it in showNewMission so that enableStartMissionButton and
 * disableStartMissionButton reach the card on screen.
 */
package com.drabenex.preguntados.triviathon.missions.presentation.view;

import com.drabenex.preguntados.triviathon.missions.presentation.view.content.AvailableMissionView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class StartButtonEnabledSetter extends Lambda<Unit> implements Function1<Boolean, Unit> {
    final AvailableMissionView missionView;

    StartButtonEnabledSetter(AvailableMissionView availableMissionView) {
        super(1);
        this.missionView = availableMissionView;
    }

    @Override
    public Unit invoke(Boolean enabled) {
        // Kotlin callers pass a boxed Boolean; it is unboxed before reaching the view.
        invoke(enabled.booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean enabled) {
        this.missionView.setStartButtonIsEnabled(enabled);
    }
}
