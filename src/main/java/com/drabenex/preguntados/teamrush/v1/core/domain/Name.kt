/*
 * Wraps a display name string in a value type.
 */
package com.drabenex.preguntados.teamrush.v1.core.domain

data class Name(val value: String)
