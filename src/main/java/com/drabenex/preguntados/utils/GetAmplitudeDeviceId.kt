package com.drabenex.preguntados.utils

/**
 * Reads the Amplitude device id and hands it to onDeviceId; nothing is handed on while the
 * client has no id.
 */
class GetAmplitudeDeviceId(
    private val deviceId: () -> String?,
    private val onDeviceId: (String) -> Unit
) {

    operator fun invoke() {
        deviceId()?.let(onDeviceId)
    }
}
