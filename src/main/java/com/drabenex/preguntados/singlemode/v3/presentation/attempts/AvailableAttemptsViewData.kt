/*
 * Carries an attempt count together with its renewal price for display.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.attempts

import com.drabenex.preguntados.singlemode.v3.core.domain.attempts.RenewalPrice

data class AvailableAttemptsViewData(val totalAttempts: Int, val renewalPrice: RenewalPrice)
