/*
 * Wraps a name string; two instances are equal when their strings match.
 */
package com.drabenex.preguntados.tugofwar.v1.core.domain

data class Name(val value: String)
