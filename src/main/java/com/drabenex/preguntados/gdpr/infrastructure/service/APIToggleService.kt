package com.drabenex.preguntados.gdpr.infrastructure.service

import com.drabenex.preguntados.gdpr.core.model.Toggle
import com.drabenex.preguntados.gdpr.core.service.GDPRToggleService
import com.drabenex.preguntados.toggles.domain.service.TogglesService
import ht.d0_2

class APIToggleService(private val service: TogglesService) : GDPRToggleService {

    override fun findToggle(toggle: String): d0_2<Toggle> {
        return d0_2.v { fetchToggle(toggle) }
    }

    /**
     * Only isEnabled() of the found toggle is kept, and the false argument is passed through
     * unchanged.
     */
    private fun fetchToggle(toggle: String) = Toggle(service.find(toggle, false).isEnabled())
}
