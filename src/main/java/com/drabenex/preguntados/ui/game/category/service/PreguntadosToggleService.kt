/*
 * Declares a synchronous check of whether a string-keyed toggle is on.
 */
package com.drabenex.preguntados.ui.game.category.service

interface PreguntadosToggleService {

    fun isEnabled(key: String): Boolean
}
