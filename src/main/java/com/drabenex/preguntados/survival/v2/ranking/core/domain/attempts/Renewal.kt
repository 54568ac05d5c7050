/*
 * Pairs a reset time with an optional price; Attempts treats null as free.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.domain.attempts

import com.drabenex.preguntados.survival.v2.ranking.core.domain.Price

class Renewal(val resetTime: ResetTime, val price: Price? = null)
