/*
 * Wraps a Time value so that ResetTimeRepository can store and return it.
 */
package com.drabenex.preguntados.attempts.core.domain

import com.drabenex.preguntados.time.Time

class ResetTime(val time: Time)
