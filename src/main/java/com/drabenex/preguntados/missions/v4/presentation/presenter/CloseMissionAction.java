/*
 * Function object that the presenter hands to runIfViewActive when the mission lookup finishes
 * empty; invoking it closes the view and returns Unit. It holds no state, so one shared INSTANCE
 * serves every call.
 */
package com.drabenex.preguntados.missions.v4.presentation.presenter;

import com.drabenex.preguntados.missions.v4.presentation.MissionContract;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CloseMissionAction extends Lambda<Unit> implements Function1<MissionContract.View, Unit> {
    public static final CloseMissionAction INSTANCE = new CloseMissionAction();

    CloseMissionAction() {
        super(1);
    }

    public final void close(MissionContract.View view) {
        view.close();
    }

    @Override
    public Unit invoke(MissionContract.View view) {
        close(view);
        return Unit.INSTANCE;
    }
}
