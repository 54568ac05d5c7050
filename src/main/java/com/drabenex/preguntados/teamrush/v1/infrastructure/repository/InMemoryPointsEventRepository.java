/*
 * Queues points events first in, first out: put pushes onto the front of the deque, while peek and
 * poll read from the back.
 */
package com.drabenex.preguntados.teamrush.v1.infrastructure.repository;

import com.drabenex.preguntados.teamrush.v1.core.domain.PointsEvent;
import com.drabenex.preguntados.teamrush.v1.core.repository.PointsEventRepository;

import java.util.ArrayDeque;

public final class InMemoryPointsEventRepository implements PointsEventRepository {
    private final ArrayDeque<PointsEvent> pointsQueue = new ArrayDeque<>();

    @Override
    public void clean() {
        this.pointsQueue.clear();
    }

    @Override
    public PointsEvent peek() {
        // Returns null when empty. For example, after put(a) then put(b), peek gives a and poll
        // removes a, leaving b.
        return this.pointsQueue.peekLast();
    }

    @Override
    public PointsEvent poll() {
        return this.pointsQueue.pollLast();
    }

    @Override
    public void put(PointsEvent pointsEvent) {
        this.pointsQueue.addFirst(pointsEvent);
    }
}
