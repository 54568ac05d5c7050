/*
 * No-op action returning Unit; PendingCollectMissionView starts its collect callback with this
 * shared instance so the field is non-null before a listener is bound.
 */
package com.drabenex.preguntados.triviathon.missions.presentation.view.content;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptyCollectAction extends Lambda<Unit> implements Function0<Unit> {
    public static final EmptyCollectAction INSTANCE = new EmptyCollectAction();

    EmptyCollectAction() {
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
