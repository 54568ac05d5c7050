package com.drabenex.preguntados.gdpr.infrastructure.service

import com.drabenex.preguntados.gdpr.core.model.Toggle
import com.drabenex.preguntados.gdpr.core.service.GDPRToggleService
import com.drabenex.preguntados.toggles.domain.service.AnonymousTogglesService
import ht.d0_2

class AnonymousAPIToggleService(private val service: AnonymousTogglesService) : GDPRToggleService {

    override fun findToggle(toggle: String): d0_2<Toggle> {
        return d0_2.v { fetchToggle(toggle) }
    }

    /**
     * Same as APIToggleService, but backed by AnonymousTogglesService, which ActionFactory uses
     * for the login flow.
     */
    private fun fetchToggle(toggle: String) = Toggle(service.find(toggle, false).isEnabled())
}
