/*
 * Builds a new array on each call holding only the successful-link event key; Java calls it as
 * FacebookLinkEvents.getSampledEvents().
 */
@file:JvmName("FacebookLinkEvents")

package com.drabenex.preguntados.facebooklink.v1.infrastructure

import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserInfoKey

fun getSampledEvents(): Array<PreguntadosUserInfoKey> {
    return arrayOf(
        DefaultAnalyticsService.EVENT_LINK_SUCCESSFUL
    )
}
