/*
 * Event and property names shared with AmplitudeAnalyticsTracker in this package.
 */
@file:JvmName("AmplitudeAnalyticsTrackerKt")

package com.drabenex.preguntados.toggles.infrastructure.service

internal const val USER_PROPERTY_TOGGLES = "toggles"

internal const val EVENT_TOGGLES_RECEIVED = "tgl_toggles_received"
