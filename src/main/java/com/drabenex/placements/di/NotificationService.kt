/*
 * Supplies an optional notification count for each game mode, identified by key.
 */
package com.drabenex.placements.di

import com.drabenex.placements.PlacementsModule

interface NotificationService {

    val key: String
    fun notificationCountFor(gameMode: PlacementsModule.GameMode): Int?
}
