/*
 * Queues points events first-in, first-out. put adds at the head of the deque while peek and poll
 * read from its tail.
 */
package com.drabenex.preguntados.tugofwar.v1.infrastructure.repository

import com.drabenex.preguntados.tugofwar.v1.core.domain.PointsEvent
import com.drabenex.preguntados.tugofwar.v1.core.repository.PointsEventRepository
import java.util.ArrayDeque

class InMemoryPointsEventRepository : PointsEventRepository {

    private val pointsQueue = ArrayDeque<PointsEvent>()

    override fun clean() = pointsQueue.clear()

    override fun peek(): PointsEvent? = pointsQueue.peekLast()

    override fun poll(): PointsEvent? = pointsQueue.pollLast()

    override fun put(pointsEvent: PointsEvent) {
        // Example: put A, then put B leaves the deque as [B, A], so poll returns A first. On an
        // empty deque, both peek and poll return null.
        pointsQueue.addFirst(pointsEvent)
    }
}
