/*
 * Holds the timestamp of a mini shop showing, in milliseconds taken from Time.now().
 */
package com.drabenex.preguntados.minishop.core.repository.model

data class VisibilityTrack(val date: Long)
