/*
 * Contract for recording a rating or postponement and deciding whether to prompt.
 */
package com.drabenex.preguntados.apprater.domain.service

interface RateService {
    fun rate()
    fun remindAgainLater()
    fun mustShowRater(): Boolean
}
