package com.drabenex.preguntados.teamrush.v1.core.action.player;

import com.drabenex.preguntados.teamrush.v1.core.domain.GameChangeEvent;
import com.drabenex.preguntados.teamrush.v1.core.domain.PointsEvent;
import com.drabenex.preguntados.teamrush.v1.core.repository.PointsEventRepository;
import com.drabenex.preguntados.teamrush.v1.core.service.GameChangeEvents;

import f.b.j0.n;
import f.b.r;

import g.g0.d.m;

public final class ObservePointsEvents {

    private final GameChangeEvents gameChangeEvents;
    private final PointsEventRepository pointsEventRepository;

    public ObservePointsEvents(GameChangeEvents gameChangeEvents,
                               PointsEventRepository pointsEventRepository) {
        m.b(gameChangeEvents, "gameChangeEvents");
        m.b(pointsEventRepository, "pointsEventRepository");
        this.gameChangeEvents = gameChangeEvents;
        this.pointsEventRepository = pointsEventRepository;
    }

    /**
     * The change event carries no points data. Each POINTS_UPDATED event triggers one poll of the
     * repository, and whatever the poll returns is emitted. Other change events are dropped before
     * any repository access.
     */
    public final r<PointsEvent> invoke() {
        r<PointsEvent> map = this.gameChangeEvents.observe()
                .filter(PointsUpdatedFilter.INSTANCE)
                .map(new n<GameChangeEvent, PointsEvent>() {
                    @Override
                    public final PointsEvent apply(
                            GameChangeEvent it) {
                        m.b(it, "it");
                        return pointsEventRepository.poll();
                    }
                });
        m.a(map, "gameChangeEvents.observe…sEventRepository.poll() }");
        return map;
    }
}
