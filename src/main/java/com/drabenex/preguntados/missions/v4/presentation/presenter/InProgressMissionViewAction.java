/*
 * Captures one mission and, when runIfViewActive invokes it, asks the view to show that mission as
 * in progress. The mission is its only state, so the presenter builds a new instance per load.
 */
package com.drabenex.preguntados.missions.v4.presentation.presenter;

import com.drabenex.preguntados.missions.v4.core.domain.mission.Mission;
import com.drabenex.preguntados.missions.v4.presentation.MissionContract;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class InProgressMissionViewAction extends Lambda<Unit> implements Function1<MissionContract.View, Unit> {
    final Mission mission;

    InProgressMissionViewAction(Mission mission) {
        // 1 is the arity passed to Kotlin's Lambda base, matching the single view argument.
        super(1);
        this.mission = mission;
    }

    public final void showInProgressMission(MissionContract.View view) {
        view.showInProgressMission(this.mission);
    }

    @Override
    public Unit invoke(MissionContract.View view) {
        showInProgressMission(view);
        return Unit.INSTANCE;
    }
}
