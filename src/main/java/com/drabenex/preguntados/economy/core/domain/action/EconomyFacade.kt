/*
 * Hides where the lives count is read from and incremented.
 */
package com.drabenex.preguntados.economy.core.domain.action

interface EconomyFacade {

    fun findLives(): Long

    fun incrementLives()
}
