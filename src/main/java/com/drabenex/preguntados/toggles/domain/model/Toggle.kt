package com.drabenex.preguntados.toggles.domain.model

/**
 * Being a data class, two toggles are equal only when both name and enabled flag match.
 */
data class Toggle(val name: String, val isEnabled: Boolean)
