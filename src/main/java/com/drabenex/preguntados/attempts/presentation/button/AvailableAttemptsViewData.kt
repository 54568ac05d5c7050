/*
 * Carries the total attempts and the price that the renew button shows.
 */
package com.drabenex.preguntados.attempts.presentation.button

import com.drabenex.preguntados.attempts.core.domain.Price

data class AvailableAttemptsViewData(val totalAttempts: Int, val price: Price)
