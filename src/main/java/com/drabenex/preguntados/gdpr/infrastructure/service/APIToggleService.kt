/*
 * Adapts TogglesService to GDPRToggleService by turning a lookup into a Single of the toggle's
 * enabled flag.
 */
package com.drabenex.preguntados.gdpr.infrastructure.service

import com.drabenex.preguntados.gdpr.core.model.Toggle
import com.drabenex.preguntados.gdpr.core.service.GDPRToggleService
import com.drabenex.preguntados.toggles.domain.service.TogglesService
import io.reactivex.rxjava3.core.Single

class APIToggleService(private val service: TogglesService) : GDPRToggleService {

    override fun findToggle(toggle: String): Single<Toggle> {
        // fromCallable defers the lookup until subscription, and any exception from find reaches
        // subscribers as an error.
        return Single.fromCallable { fetchToggle(toggle) }
    }

    private fun fetchToggle(toggle: String) = Toggle(service.find(toggle, false).isEnabled())
}
