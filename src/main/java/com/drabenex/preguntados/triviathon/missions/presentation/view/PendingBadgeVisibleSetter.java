/*
 * Toggles the badge on a PendingCollectMissionView through a Kotlin one-argument function.
 * MissionWidgetView binds it in showPendingToCollect as onChangeBadgeVisibility, then calls it
 * with false to hide that badge.
 */
package com.drabenex.preguntados.triviathon.missions.presentation.view;

import com.drabenex.preguntados.triviathon.missions.presentation.view.content.PendingCollectMissionView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PendingBadgeVisibleSetter extends Lambda<Unit> implements Function1<Boolean, Unit> {
    final PendingCollectMissionView missionView;

    PendingBadgeVisibleSetter(PendingCollectMissionView pendingCollectMissionView) {
        super(1);
        this.missionView = pendingCollectMissionView;
    }

    @Override
    public Unit invoke(Boolean visible) {
        invoke(visible.booleanValue());
        return Unit.INSTANCE;
    }

    /**
     * Primitive overload that the boxed invoke forwards to.
     */
    public final void invoke(boolean visible) {
        this.missionView.setBadgeVisible(visible);
    }
}
