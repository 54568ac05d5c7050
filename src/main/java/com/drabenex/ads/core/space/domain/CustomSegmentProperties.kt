/*
 * Segment properties map each name to a list of values, with a shared empty instance.
 */
package com.drabenex.ads.core.space.domain

interface CustomSegmentProperties {

    fun get(): Map<String, List<String>>

    companion object {
        val emptySegmentProperties = object : CustomSegmentProperties {
            override fun get(): Map<String, List<String>> = emptyMap()
        }
    }
}
