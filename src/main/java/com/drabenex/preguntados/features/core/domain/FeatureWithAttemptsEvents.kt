/*
 * Supplies the time when a feature's attempts reset, or null when no reset time exists.
 */
package com.drabenex.preguntados.features.core.domain

import com.drabenex.preguntados.time.Time

interface FeatureWithAttemptsEvents {
    fun getTimeToResetAttempts(): Time?
}
