/*
 * Records, per user id, whether that user has finished the tutorial.
 */
package com.drabenex.preguntados.onboarding.domain.repository

interface TutorialFinishedRepository {
    fun isFinishedBy(userId: String): Boolean
    fun setFinishedBy(userId: String)
}
