package com.drabenex.preguntados.toggles.domain.model

/**
 * Being a data class, two toggles are equal only when both name and enabled flag match.
 */
data class Toggle(val name: String, val isEnabled: Boolean) {

    /**
     * The call form that Kotlin callers use; Java callers reach the property getter isEnabled().
     */
    @JvmName("isEnabledCall")
    fun isEnabled(): Boolean = isEnabled
}
