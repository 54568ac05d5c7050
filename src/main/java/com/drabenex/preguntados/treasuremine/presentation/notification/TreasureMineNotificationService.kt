package com.drabenex.preguntados.treasuremine.presentation.notification

/**
 * The treasure mine's badge count, as LadderEvents reads it.
 */
interface TreasureMineNotificationService {
    fun getNotificationsCount(): Int
}
