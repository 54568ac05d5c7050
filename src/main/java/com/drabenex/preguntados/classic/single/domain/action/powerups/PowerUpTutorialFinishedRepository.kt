/*
 * Stores, per user id, whether a power-up tutorial has been finished.
 */
package com.drabenex.preguntados.classic.single.domain.action.powerups

interface PowerUpTutorialFinishedRepository {

    fun isFinishedBy(userId: String): Boolean

    fun setFinishedBy(userId: String)
}
