/*
 * Sends Amplitude user attributes. Each track overload wraps one name/value pair (a Long, a String
 * or a Set of strings) in a new UserInfoAttributes and hands it to AmplitudeTracker with the
 * context and the caller's sendNow flag. remove unsets an attribute by name. No state is kept
 * between calls.
 */
package com.drabenex.preguntados.analytics.infrastructure.trackers

import android.content.Context

import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserInfoKey
import com.drabenex.preguntados.analytics.core.domain.AttributeTracker
import com.drabenex.useranalytics.UserInfoAttributes
import com.drabenex.useranalytics.amplitude.AmplitudeTracker

class AmplitudeAttributeTracker(
    private val context: Context,
    private val amplitudeTracker: AmplitudeTracker
) :
    AttributeTracker {

    override fun track(attributeName: String, value: Long, sendNow: Boolean) {
        // A fresh UserInfoAttributes is built on every call, so attributes from earlier calls are
        // not in it.
        UserInfoAttributes().apply {
            add(attributeName, value)
        }.also {
            amplitudeTracker.trackCustomUserAttributes(context, it, sendNow)
        }
    }

    override fun track(attributeName: String, value: String, sendNow: Boolean) {
        UserInfoAttributes().apply {
            add(attributeName, value)
        }.also {
            amplitudeTracker.trackCustomUserAttributes(context, it, sendNow)
        }
    }

    override fun track(attributeName: String, value: Set<String>, sendNow: Boolean) {
        UserInfoAttributes().apply {
            add(attributeName, value)
        }.also {
            amplitudeTracker.trackCustomUserAttributes(context, it, sendNow)
        }
    }

    override fun remove(attributeName: String) {
        // Unsetting passes the name wrapped in PreguntadosUserInfoKey instead of the raw string.
        val key: PreguntadosUserInfoKey = PreguntadosUserInfoKey(attributeName)
        amplitudeTracker.unsetUserAttribute(context, key)
    }
}
