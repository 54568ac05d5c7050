/*
 * Adapts AvailableMissionView's badge toggle to a Kotlin one-argument function, so
 * MissionWidgetView can hold it as onChangeBadgeVisibility and show or hide the badge without
 * keeping the view itself.
 */
package com.drabenex.preguntados.triviathon.missions.presentation.view;

import com.drabenex.preguntados.triviathon.missions.presentation.view.content.AvailableMissionView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class BadgeVisibleSetter extends Lambda<Unit> implements Function1<Boolean, Unit> {
    final AvailableMissionView missionView;

    BadgeVisibleSetter(AvailableMissionView availableMissionView) {
        // Declares arity 1 to the Kotlin Lambda base, matching Function1.
        super(1);
        this.missionView = availableMissionView;
    }

    @Override
    public Unit invoke(Boolean visible) {
        invoke(visible.booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean visible) {
        this.missionView.setBadgeVisible(visible);
    }
}
