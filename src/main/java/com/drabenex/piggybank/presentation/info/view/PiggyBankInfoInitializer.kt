/*
 * Holds the title, subtitle and description texts, compared by value.
 */
package com.drabenex.piggybank.presentation.info.view

data class PiggyBankInfoInitializer(val title: String, val subTitle: String, val description: String)
