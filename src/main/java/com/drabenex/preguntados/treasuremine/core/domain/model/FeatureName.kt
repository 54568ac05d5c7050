/*
 * Wraps the name string in an inline value class, giving it a distinct type that is usually
 * represented as the bare string at runtime.
 */
package com.drabenex.preguntados.treasuremine.core.domain.model

@JvmInline
value class FeatureName(val value: String)
