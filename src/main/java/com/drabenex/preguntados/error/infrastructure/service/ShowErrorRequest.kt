/*
 * Bundles what the user sees with the analytics event name and parameters sent for the same error.
 */
package com.drabenex.preguntados.error.infrastructure.service

data class ShowErrorRequest(
    val presentationData: PresentationData,
    val trackingData: TrackingData
) {

    data class PresentationData(
        val title: String,
        val message: String
    )

    data class TrackingData(
        val eventName: String,
        val eventParams: Map<String, String>
    )
}
