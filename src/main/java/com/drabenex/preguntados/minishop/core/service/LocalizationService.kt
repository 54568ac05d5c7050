package com.drabenex.preguntados.minishop.core.service

/**
 * Turns a text key into the text shown to the user.
 */
interface LocalizationService {
    fun localize(key: String): String
}
