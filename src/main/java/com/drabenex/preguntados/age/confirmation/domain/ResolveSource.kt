package com.drabenex.preguntados.age.confirmation.domain

/**
 * The screen that asks to resolve the age from the age signals: LOADING skips the check once an
 * adult age is stored, LOGIN always checks again.
 */
enum class ResolveSource {
    LOADING,
    LOGIN
}
