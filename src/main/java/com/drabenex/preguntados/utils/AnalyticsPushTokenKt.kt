/*
 * Holds the source and type attribute pairs shared by push token events.
 */
@file:JvmName("AnalyticsPushTokenKt")

package com.drabenex.preguntados.utils

internal val source = "source" to "android"

internal val tokenType = "type" to "fcm"
