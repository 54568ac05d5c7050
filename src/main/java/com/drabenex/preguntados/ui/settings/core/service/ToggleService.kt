/*
 * Settings-side contract for asking whether a named toggle is enabled.
 */
package com.drabenex.preguntados.ui.settings.core.service

interface ToggleService {

    fun isEnabled(toggle: String): Boolean

}
