/*
 * Passes the ladder notification count straight through from the treasure mine notification
 * service and adds no logic of its own.
 */
package com.drabenex.preguntados.features.core.domain

import com.drabenex.preguntados.treasuremine.presentation.notification.TreasureMineNotificationService

class LadderEvents(private val ladderNotificationService: TreasureMineNotificationService) {
    fun calculateNotificationCount() = ladderNotificationService.getNotificationsCount()
}
