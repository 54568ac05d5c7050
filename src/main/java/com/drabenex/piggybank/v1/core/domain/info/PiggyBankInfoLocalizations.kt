/*
 * Holds title, subtitle and description texts, compared by value as a data class.
 */
package com.drabenex.piggybank.v1.core.domain.info

data class PiggyBankInfoLocalizations(val title: String, val subTitle: String, val description: String)
