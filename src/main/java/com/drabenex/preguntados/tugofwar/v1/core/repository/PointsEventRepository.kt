/*
 * Declares adding PointsEvent entries, reading via peek or poll (both nullable) and clearing them.
 */
package com.drabenex.preguntados.tugofwar.v1.core.repository

import com.drabenex.preguntados.tugofwar.v1.core.domain.PointsEvent

interface PointsEventRepository {
    fun put(pointsEvent: PointsEvent)
    fun peek(): PointsEvent?
    fun poll(): PointsEvent?
    fun clean()
}
