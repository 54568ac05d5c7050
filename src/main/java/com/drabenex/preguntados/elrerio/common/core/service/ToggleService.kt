/*
 * Answers whether a feature toggle, named by a string, is enabled.
 */
package com.drabenex.preguntados.elrerio.common.core.service

interface ToggleService {
    fun isEnabled(toggle: String): Boolean
}
