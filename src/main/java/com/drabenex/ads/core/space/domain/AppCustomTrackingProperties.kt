/*
 * Wraps tracking properties so every key gains the app prefix, e.g. placement becomes
 * app_placement.
 */
package com.drabenex.ads.core.space.domain

class AppCustomTrackingProperties(private val customTrackingProperties: CustomTrackingProperties) : CustomTrackingProperties() {
    /**
     * A placement entry is returned twice, as app_placement and again under placement.
     */
    override fun get(): Map<String, Any> = customTrackingProperties.get()
        .mapKeys { entry ->
            "$APP_PROPERTY_PREFIX${entry.key}"
        }.let { appProperties ->
            // The placement is also kept under its original key
            customTrackingProperties.get()["placement"]?.let { appProperties + Pair("placement", it) } ?: appProperties
        }
}
