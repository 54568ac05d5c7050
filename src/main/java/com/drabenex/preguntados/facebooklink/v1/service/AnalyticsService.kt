/*
 * Contract for reporting a completed social link with its placement and network.
 */
package com.drabenex.preguntados.facebooklink.v1.service

interface AnalyticsService {
    fun trackLinkSuccess(placement: String, network: String)
}
