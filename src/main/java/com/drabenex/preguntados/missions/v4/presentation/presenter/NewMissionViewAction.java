/*
 * Captures one mission and, when runIfViewActive invokes it, asks the view to show the new-mission
 * screen for it. The mission is its only state, so each load creates a fresh instance.
 */
package com.drabenex.preguntados.missions.v4.presentation.presenter;

import com.drabenex.preguntados.missions.v4.core.domain.mission.Mission;
import com.drabenex.preguntados.missions.v4.presentation.MissionContract;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NewMissionViewAction extends Lambda<Unit> implements Function1<MissionContract.View, Unit> {
    final Mission mission;

    NewMissionViewAction(Mission mission) {
        // 1 is the arity passed to Kotlin's Lambda base, matching the single view argument.
        super(1);
        this.mission = mission;
    }

    public final void showNewMissionView(MissionContract.View view) {
        view.showNewMissionView(this.mission);
    }

    @Override
    public Unit invoke(MissionContract.View view) {
        showNewMissionView(view);
        return Unit.INSTANCE;
    }
}
