/*
 * Function object that runIfViewActive runs when a loaded mission reports none of new, in
 * progress, lost or won; invoking it closes the view. It holds no state, so the single INSTANCE is
 * reused.
 */
package com.drabenex.preguntados.missions.v4.presentation.presenter;

import com.drabenex.preguntados.missions.v4.presentation.MissionContract;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CloseUnknownStateAction extends Lambda<Unit> implements Function1<MissionContract.View, Unit> {
    public static final CloseUnknownStateAction INSTANCE = new CloseUnknownStateAction();

    CloseUnknownStateAction() {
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
