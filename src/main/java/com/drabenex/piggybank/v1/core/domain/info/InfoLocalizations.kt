package com.drabenex.piggybank.v1.core.domain.info

/**
 * The info screen's texts, already localized.
 */
data class InfoLocalizations(val title: String, val subTitle: String, val description: String)
