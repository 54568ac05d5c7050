/*
 * Reads the toggle "is_classic_wrapper_test_enabled" synchronously and returns its current on/off
 * state as a plain Boolean.
 */
package com.drabenex.preguntados.ui.game.category.action

import com.drabenex.preguntados.ui.game.category.service.PreguntadosToggleService

class IsClassicWrapperErrorTestEnabled(private val toggleService: PreguntadosToggleService) {

    operator fun invoke(): Boolean {
        return toggleService.isEnabled("is_classic_wrapper_test_enabled")
    }
}
