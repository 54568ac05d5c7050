/*
 * Lists the session event keys; the array holds only the expiration popup event.
 */
@file:JvmName("SessionEvents")

package com.drabenex.preguntados.session

import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserInfoKey

fun getAll(): Array<PreguntadosUserInfoKey> = arrayOf(
    DefaultAnalyticsService.EVENT_SHOW_EXPIRATION_POPUP
)
