/*
 * Event and property keys used by the stop-spin analytics tracker.
 */
@file:JvmName("AmplitudeAnalyticsTrackerKt")

package com.drabenex.preguntados.ui.game.category.analytics

const val EVENT_STOP_SPIN = "gpy_skip_roulette"

const val PROPERTY_TIME = "time"
