/*
 * Event names and property keys shared by the notification tracker.
 */
package com.drabenex.preguntados.notification.tracker

internal const val EVENT_OPEN = "nti_open"
internal const val EVENT_SHOW = "nti_show"
internal const val PROPERTY_TYPE = "type"
internal const val VALUE_NUDGE = "nudge"
