/*
 * Records named attributes as a long, string or string set, or removes them; forEverMore defaults
 * to false.
 */
package com.drabenex.preguntados.analytics.core.domain

interface AttributeTracker {
    fun track(name: String, value: Long, forEverMore: Boolean = false)

    fun track(name: String, value: String, forEverMore: Boolean = false)

    fun track(name: String, values: Set<String>, forEverMore: Boolean = false)

    fun remove(name: String)
}
