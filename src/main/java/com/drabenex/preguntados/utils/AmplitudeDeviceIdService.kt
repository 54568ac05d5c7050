/*
 * Contract that returns the Amplitude device id as a nullable string.
 */
package com.drabenex.preguntados.utils

interface AmplitudeDeviceIdService {

    fun getDeviceId(): String?
}
