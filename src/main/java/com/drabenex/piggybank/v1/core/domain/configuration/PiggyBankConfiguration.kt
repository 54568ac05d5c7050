package com.drabenex.piggybank.v1.core.domain.configuration

/**
 * One boolean entry of the piggy bank's local or toggled configuration.
 */
data class PiggyBankConfiguration(val isEnabled: Boolean)
