/*
 * Immutable data for one local notification: id, channel, texts, delay in milliseconds and an
 * optional link.
 */
package com.drabenex.preguntados.notifications.local.entities

class Notification(
    val id: String,
    val channel: Channel,
    val title: String,
    val body: String,
    val remainingTimeInMillis: Long,
    val deeplLink: String?,
)
