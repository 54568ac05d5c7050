/*
 * Declares a yes/no check of whether a named toggle is enabled.
 */
package com.drabenex.preguntados.bonusroulette.v2.core.service

interface ToggleService {
    fun isEnabled(name: String): Boolean
}
