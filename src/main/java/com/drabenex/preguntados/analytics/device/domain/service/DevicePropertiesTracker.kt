package com.drabenex.preguntados.analytics.device.domain.service

import ht.b_2

interface DevicePropertiesTracker {

    fun trackTextSizeScreenProperty(textSize: Float): b_2
}
