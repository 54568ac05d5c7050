/*
 * Holds the attribute key under which the session event stores the installation id.
 */
@file:JvmName("DefaultAnalyticsServiceKt")

package com.drabenex.preguntados.session

internal const val ATTRIBUTE_INSTALLATION_ID = "installation_id"
