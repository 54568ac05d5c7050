package com.drabenex.flashmatch.domain.language

/**
 * Typed wrapper for a language string, stored as a plain String where possible.
 */
@JvmInline
value class Language(val value: String)
