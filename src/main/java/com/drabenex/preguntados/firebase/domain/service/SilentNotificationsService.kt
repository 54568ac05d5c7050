package com.drabenex.preguntados.firebase.domain.service

import com.google.gson.JsonObject

/**
 * Records the notifications that reach the app without being shown (silent and inbox ones).
 */
interface SilentNotificationsService {

    fun addNotificationToHistory(notification: JsonObject)
}
