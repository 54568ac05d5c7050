/*
 * Wraps an id string; two instances are equal when their strings match.
 */
package com.drabenex.preguntados.tugofwar.v1.core.domain

data class FacebookId(val value:String)
