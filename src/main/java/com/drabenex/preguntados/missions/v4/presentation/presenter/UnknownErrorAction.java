/*
 * Stateless function object that the presenter runs through runIfViewActive after logging a load
 * failure; it asks the view to show its unknown-error message. In MissionsActivity that shows a
 * toast and finishes the screen.
 */
package com.drabenex.preguntados.missions.v4.presentation.presenter;

import com.drabenex.preguntados.missions.v4.presentation.MissionContract;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class UnknownErrorAction extends Lambda<Unit> implements Function1<MissionContract.View, Unit> {
    public static final UnknownErrorAction INSTANCE = new UnknownErrorAction();

    UnknownErrorAction() {
        super(1);
    }

    public final void showUnknownError(MissionContract.View view) {
        view.showUnknownError();
    }

    @Override
    public Unit invoke(MissionContract.View view) {
        showUnknownError(view);
        return Unit.INSTANCE;
    }
}
