/*
 * Builds a DevicePropertiesTracker from an Android Context by obtaining the attribute-tracking
 * action from AnalyticsFactory and passing it to DevicePropertiesTrackerService.
 */
package com.drabenex.preguntados.analytics.device.infrastructure.factory

import android.content.Context
import com.drabenex.preguntados.analytics.device.domain.service.DevicePropertiesTracker
import com.drabenex.preguntados.analytics.device.infrastructure.service.DevicePropertiesTrackerService
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory

class DevicePropertiesTrackerFactory {

    companion object {

        /**
         * JvmStatic lets Java call DevicePropertiesTrackerFactory.create(context) directly, and
         * each call returns a new service.
         */
        @JvmStatic
        fun create(context: Context): DevicePropertiesTracker {
            val trackAttributeAction = AnalyticsFactory.createTrackAttributeAction(context)
            return DevicePropertiesTrackerService(trackAttributeAction)
        }
    }
}
