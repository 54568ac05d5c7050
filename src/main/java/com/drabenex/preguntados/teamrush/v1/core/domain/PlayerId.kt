/*
 * Wraps a numeric player id, and FinishResult matches players by its equality.
 */
package com.drabenex.preguntados.teamrush.v1.core.domain

data class PlayerId(val value: Long)
