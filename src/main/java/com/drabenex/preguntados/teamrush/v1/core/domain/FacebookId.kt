/*
 * Wraps a Facebook user id string so that ids compare by value.
 */
package com.drabenex.preguntados.teamrush.v1.core.domain

data class FacebookId(val value: String)
