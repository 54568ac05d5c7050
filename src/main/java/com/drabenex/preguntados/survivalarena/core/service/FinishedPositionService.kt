/*
 * Takes a finishing position, the player ids and a showPosition flag.
 */
package com.drabenex.preguntados.survivalarena.core.service

interface FinishedPositionService {

    fun execute(position: Int, playerIds: List<Long>, showPosition: Boolean)
}
