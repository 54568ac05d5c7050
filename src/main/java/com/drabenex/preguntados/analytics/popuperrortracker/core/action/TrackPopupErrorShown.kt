/*
 * Turns a PopupError into the tec_show_error_popup analytics event by mapping its fields to string
 * attributes and passing them to the AnalyticsService.
 */
package com.drabenex.preguntados.analytics.popuperrortracker.core.action

import com.drabenex.preguntados.analytics.popuperrortracker.core.service.AnalyticsService
import com.drabenex.preguntados.analytics.popuperrortracker.model.PopupError

class TrackPopupErrorShown(private val analyticsService: AnalyticsService) {

    companion object {
        private const val AMP_EVENT_NAME = "tec_show_error_popup"

        private const val PLACEMENT = "placement"
        private const val TYPE = "type"
        private const val SUB_PLACEMENT = "sub-placement"
    }

    fun invoke(error: PopupError) {
        analyticsService.trackError(AMP_EVENT_NAME, buildAttributes(error))
    }

    /**
     * Sub-placement is added only when present; for example, feature shop, type toast and a null
     * subPlacement give {placement=shop, type=toast}, with just two keys.
     */
    private fun buildAttributes(error: PopupError): Map<String, String> = mutableMapOf<String, String>().apply {
        put(PLACEMENT, error.feature)
        put(TYPE, error.type)

        error.subPlacement?.let {
            put(SUB_PLACEMENT, it)
        }
    }
}
