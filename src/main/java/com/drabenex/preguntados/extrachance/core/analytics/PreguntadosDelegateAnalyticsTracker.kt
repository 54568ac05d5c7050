/*
 * Adapts the extra-chance analytics interface to the app's AnalyticsTracker, wrapping each event
 * name in PreguntadosUserInfoKey and converting plain string maps into UserInfoAttributes.
 */
package com.drabenex.preguntados.extrachance.core.analytics

import com.drabenex.extrachance.infrastructure.analytics.ExtraChanceAnalyticsTracker
import com.drabenex.preguntados.analytics.AnalyticsTracker
import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserInfoKey
import com.drabenex.useranalytics.UserInfoAttributes

class PreguntadosDelegateAnalyticsTracker(private val analyticsTracker: AnalyticsTracker) : ExtraChanceAnalyticsTracker {

    override fun trackCustomEvent(event: String, attributes: Map<String, String>) {
        // An empty map goes through the attribute-less overload rather than sending an empty
        // attribute set.
        if (attributes.isEmpty()) {
            analyticsTracker.trackCustomEvent(PreguntadosUserInfoKey(event))
        } else {
            analyticsTracker.trackCustomEvent(PreguntadosUserInfoKey(event), attributes.toUserInfoAttributes())
        }
    }

    private fun Map<String, String>.toUserInfoAttributes(): UserInfoAttributes {
        val userInfoAttributes = UserInfoAttributes()
        // Copies each entry in map iteration order.
        forEach {
            userInfoAttributes.add(it.key, it.value)
        }
        return userInfoAttributes
    }
}
