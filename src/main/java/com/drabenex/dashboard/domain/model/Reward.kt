/*
 * Pairs a currency with a whole-number amount of that currency.
 */
package com.drabenex.dashboard.domain.model

data class Reward(val currency: Currency, val amount: Int)
