/*
 * Wraps the Long id that questions, rewards and point events refer to.
 */
package com.drabenex.preguntados.tugofwar.v1.core.domain

data class PlayerId(val value:Long)
