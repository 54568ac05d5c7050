/*
 * Wraps a language code string; BannersService lowercases it when building banner image URLs.
 */
package com.drabenex.dashboard.banner.domain.model

data class Language(val code: String)
