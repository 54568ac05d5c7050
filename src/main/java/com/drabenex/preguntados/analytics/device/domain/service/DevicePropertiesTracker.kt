/*
 * Contract for recording the screen text size as a device property.
 */
package com.drabenex.preguntados.analytics.device.domain.service

import io.reactivex.rxjava3.core.Completable

interface DevicePropertiesTracker {

    fun trackTextSizeScreenProperty(textSize: Float): Completable
}
