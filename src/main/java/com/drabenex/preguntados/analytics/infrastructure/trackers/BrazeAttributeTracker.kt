/*
 * Writes custom user attributes to Braze for whichever user the Braze instance reports as current.
 * Every public method asks braze.getCurrentUser for that user and does its work inside the
 * callback. The callback hands off to a private helper that sets or unsets one attribute. The
 * sendNow flag is accepted to satisfy the interface but is never read here.
 */
package com.drabenex.preguntados.analytics.infrastructure.trackers

import com.braze.Braze
import com.braze.BrazeUser
import com.drabenex.preguntados.analytics.core.domain.AttributeTracker

class BrazeAttributeTracker(
    private val braze: Braze
) : AttributeTracker {

    override fun track(attributeName: String, value: Long, sendNow: Boolean) {
        braze.getCurrentUser { user ->
            setLongUserAttribute(attributeName, value, user)
        }
    }

    override fun track(attributeName: String, value: String, sendNow: Boolean) {
        braze.getCurrentUser { user ->
            setStringUserAttribute(attributeName, value, user)
        }
    }

    override fun track(attributeName: String, value: Set<String>, sendNow: Boolean) {
        braze.getCurrentUser { user ->
            setSetUserAttribute(attributeName, value, user)
        }
    }

    override fun remove(attributeName: String) {
        braze.getCurrentUser { user ->
            removeUserAttribute(attributeName, user)
        }
    }

    private fun removeUserAttribute(attributeName: String, user: BrazeUser) {
        user.unsetCustomUserAttribute(attributeName)
    }

    private fun setLongUserAttribute(
        attributeName: String,
        value: Long,
        user: BrazeUser
    ) {
        user.setCustomUserAttribute(attributeName, value)
    }

    private fun setStringUserAttribute(
        attributeName: String,
        value: String,
        user: BrazeUser
    ) {
        user.setCustomUserAttribute(attributeName, value)
    }

    private fun setSetUserAttribute(
        attributeName: String,
        value: Set<String>,
        user: BrazeUser
    ) {
        // Braze receives the set as a single string from Set.toString, so setOf("a", "b") is
        // stored as "[a, b]" rather than as separate values.
        user.setCustomUserAttribute(attributeName, value.toString())
    }

}
