/*
 * Exposes one query, findLives, which returns a lives count as a Long.
 */
package com.drabenex.preguntados.classic.newgame.core.service

interface LivesService {

    fun findLives(): Long

}
