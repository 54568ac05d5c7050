/*
 * Records, and later answers, whether a given user id accepted the info popup.
 */
package com.drabenex.preguntados.treasuremine.core.domain.repository

interface InfoPopupAcceptedRepository {
    fun put(userId: String)
    fun wasAcceptedBy(userId: String): Boolean
}
