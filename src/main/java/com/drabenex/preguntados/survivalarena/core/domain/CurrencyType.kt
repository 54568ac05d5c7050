package com.drabenex.preguntados.survivalarena.core.domain

/**
 * The currencies an arena price (the elixir) is paid in: credits only.
 */
enum class CurrencyType {
    CREDITS
}
