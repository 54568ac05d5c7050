/*
 * Implements DevicePropertiesTracker by recording the text size as a string attribute through the
 * injected TrackAttribute action, deferred inside a Completable.
 */
package com.drabenex.preguntados.analytics.device.infrastructure.service

import com.drabenex.preguntados.analytics.core.actions.TrackAttribute
import com.drabenex.preguntados.analytics.device.domain.service.DevicePropertiesTracker
import io.reactivex.rxjava3.core.Completable

class DevicePropertiesTrackerService(private val trackAttribute: TrackAttribute) : DevicePropertiesTracker {

    /**
     * Tracking runs inside the block passed to Completable.fromAction, not in this call itself.
     */
    override fun trackTextSizeScreenProperty(textSize: Float): Completable {
        return Completable.fromAction { trackTextSize(textSize) }
    }

    private fun trackTextSize(textSize: Float) {
        // Float.toString formats the value, so 1.5f is sent as "1.5" under display_font_size.
        trackAttribute(DISPLAY_FONT_SIZE, textSize.toString())
    }

    companion object {
        const val DISPLAY_FONT_SIZE = "display_font_size"
    }

}
