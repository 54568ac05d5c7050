package com.drabenex.dashboard.banner.domain.model

/**
 * The code is lowercased with Locale.ENGLISH before it goes into banner image URLs.
 */
internal data class Language(val code: String)
