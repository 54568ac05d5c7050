/*
 * No-op action returning Unit; InProgressMissionView uses this shared instance as its time-out
 * callback until bindCountdownTimerFinished supplies one.
 */
package com.drabenex.preguntados.triviathon.missions.presentation.view.content;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptyCountdownAction extends Lambda<Unit> implements Function0<Unit> {
    public static final EmptyCountdownAction INSTANCE = new EmptyCountdownAction();

    EmptyCountdownAction() {
        super(0);
    }

    public final void doNothing() {
    }

    @Override
    public Unit invoke() {
        doNothing();
        return Unit.INSTANCE;
    }
}
