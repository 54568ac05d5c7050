package com.drabenex.preguntados.singlemode.v3.core.domain

/**
 * The single mode's pending notifications, as NotificationMapper reads them from the server.
 */
data class Notification(val notificationsCount: Int)
