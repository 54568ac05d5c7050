/*
 * Decides whether consent should be asked; shouldAskConsent always answers false.
 */
package com.drabenex.preguntados.cmp.domain

import com.drabenex.preguntados.toggles.domain.service.TogglesService

class CMPService(
    togglesService: TogglesService
) {

    fun shouldAskConsent(): Boolean {
        return false
    }
}
