/*
 * Resolves a localization key to text for display.
 */
package com.drabenex.preguntados.minishop.v7.core.service

interface LocalizationService {

    fun localize(key: String): String

}
