/*
 * Turns the stream of game change events into a stream of points events. Only POINTS_UPDATED
 * events pass the filter. Each one triggers a single poll of the points event repository, and the
 * polled value is what gets emitted.
 */
package com.drabenex.preguntados.teamrush.v1.core.action.player;

import com.drabenex.preguntados.teamrush.v1.core.domain.GameChangeEvent;
import com.drabenex.preguntados.teamrush.v1.core.domain.PointsEvent;
import com.drabenex.preguntados.teamrush.v1.core.repository.PointsEventRepository;
import com.drabenex.preguntados.teamrush.v1.core.service.GameChangeEvents;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class ObservePointsEvents {

    private final GameChangeEvents gameChangeEvents;
    private final PointsEventRepository pointsEventRepository;

    public ObservePointsEvents(GameChangeEvents gameChangeEvents,
                               PointsEventRepository pointsEventRepository) {
        Intrinsics.checkParameterIsNotNull(gameChangeEvents, "gameChangeEvents");
        Intrinsics.checkParameterIsNotNull(pointsEventRepository, "pointsEventRepository");
        this.gameChangeEvents = gameChangeEvents;
        this.pointsEventRepository = pointsEventRepository;
    }

    /**
     * The change event is only a signal; the data comes from the repository at the moment each
     * event arrives. If poll returns null, RxJava's map signals a NullPointerException and the
     * stream ends with an error.
     */
    public final Observable<PointsEvent> invoke() {
        Observable<PointsEvent> map = this.gameChangeEvents.observe()
                .filter(PointsUpdatedFilter.INSTANCE)
                .map(new Function<GameChangeEvent, PointsEvent>() {
                    @Override
                    public final PointsEvent apply(
                            GameChangeEvent it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        // The incoming event is ignored apart from the null check; one poll is
                        // made per points update.
                        return pointsEventRepository.poll();
                    }
                });
        Intrinsics.checkExpressionValueIsNotNull(map, "gameChangeEvents.observe…sEventRepository.poll() }");
        return map;
    }
}
