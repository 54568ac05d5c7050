/*
 * Builds a browser-style user agent once per process and caches it. An example is "Preguntados
 * pro/<version> (Android 33;<maker> <model>)". The version is empty when versionName is null. It
 * is "/Version:NOT_FOUND" when the package lookup fails.
 */
package com.drabenex.preguntados.utils.network

internal object UserAgentProvider {
    val userAgent: String by lazy { buildUserAgent() }

    private fun buildUserAgent(): String {
        val deviceProvider = DeviceModule.deviceProvider
        val userAgentBuilder = StringBuilder()
        userAgentBuilder.append("Preguntados ")
            .append(deviceProvider.getFlavor()).append("/")
            .append(deviceProvider.getAppVersion()).append(" ")
            .append("(")
            .append(deviceProvider.getOs())
            .append(";")
            .append(deviceProvider.getModel())
            .append(")")
        return userAgentBuilder.toString()
    }
}
