/*
 * Data class holding three texts: title, subtitle and description.
 */
package com.drabenex.piggybank.v1.presentation.info.view

internal data class PiggyBankInfoInitializer(
    val title: String,
    val subTitle: String,
    val description: String
)
