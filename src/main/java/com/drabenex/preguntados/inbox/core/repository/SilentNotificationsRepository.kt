package com.drabenex.preguntados.inbox.core.repository

import com.google.gson.JsonObject

/**
 * The history of the silent (inbox) notifications of the signed-in user, which the Flutter inbox
 * reads: the push worker adds to it, CleanNotifications empties it.
 */
interface SilentNotificationsRepository {

    fun add(notification: JsonObject)

    fun findAll(): List<JsonObject>

    fun flush()
}
