/*
 * Callable contract that records a named custom attribute as a long or a string.
 */
package com.drabenex.preguntados.analytics.core.domain

interface TrackCustomAttribute {
    operator fun invoke(name: String, value: Long)
    operator fun invoke(name: String, value: String)
}
