/*
 * Builds a CMPService over the toggles service from TogglesModule.
 */
package com.drabenex.preguntados.cmp.domain

import com.drabenex.preguntados.toggles.TogglesModule

object CMPFactory {

    fun createCMPService(): CMPService = CMPService(TogglesModule.getTogglesService())
}
