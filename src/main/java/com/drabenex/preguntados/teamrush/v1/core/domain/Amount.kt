/*
 * Wraps a Long amount in a value type that compares by its value.
 */
package com.drabenex.preguntados.teamrush.v1.core.domain

data class Amount(val value: Long)
