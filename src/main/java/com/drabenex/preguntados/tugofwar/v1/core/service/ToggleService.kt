/*
 * Declares a boolean check of whether a feature is enabled by string key.
 */
package com.drabenex.preguntados.tugofwar.v1.core.service

interface ToggleService {
    fun isEnabled(key: String): Boolean
}
