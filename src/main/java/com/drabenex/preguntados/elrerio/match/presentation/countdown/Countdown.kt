/*
 * Holds a countdown's finish time in milliseconds as a serializable value.
 */
package com.drabenex.preguntados.elrerio.match.presentation.countdown

import java.io.Serializable

data class Countdown(val finishDateInMillis: Long) : Serializable
