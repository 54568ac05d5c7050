/*
 * Saves and returns a per-user count of wrong answers for a power-up tutorial.
 */
package com.drabenex.preguntados.classic.single.domain.action.powerups

interface PowerUpTutorialWrongAnswerRepository {

    fun saveWrongAnswerAmount(amount: Int, userId: String)

    fun retrieveWrongAnswerAmount(userId: String): Int
}
