/*
 * Shared stateless predicate that passes only POINTS_UPDATED change events. ObservePointsEvents
 * uses its single instance to filter the change stream.
 */
package com.drabenex.preguntados.teamrush.v1.core.action.player;

import com.drabenex.preguntados.teamrush.v1.core.domain.GameChangeEvent;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class PointsUpdatedFilter<T> implements Predicate<GameChangeEvent> {
    public static final PointsUpdatedFilter INSTANCE = new PointsUpdatedFilter();

    @Override
    public final boolean test(GameChangeEvent it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it == GameChangeEvent.POINTS_UPDATED;
    }
}
