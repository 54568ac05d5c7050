package com.drabenex.preguntados.notifications.local.entities

/**
 * The Android notification channel a local notification is posted on.
 */
class Channel(
    val id: String,
    val name: String,
)
