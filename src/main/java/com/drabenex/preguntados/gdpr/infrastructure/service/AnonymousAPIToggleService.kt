/*
 * Adapts AnonymousTogglesService to GDPRToggleService by turning a lookup into a Single of the
 * toggle's enabled flag.
 */
package com.drabenex.preguntados.gdpr.infrastructure.service

import com.drabenex.preguntados.gdpr.core.model.Toggle
import com.drabenex.preguntados.gdpr.core.service.GDPRToggleService
import com.drabenex.preguntados.toggles.domain.service.AnonymousTogglesService
import io.reactivex.rxjava3.core.Single

class AnonymousAPIToggleService(private val service: AnonymousTogglesService) : GDPRToggleService {

    override fun findToggle(toggle: String): Single<Toggle> {
        // The lookup runs only once subscribed, on the subscriber's scheduler, and any exception
        // from find becomes an error signal.
        return Single.fromCallable { fetchToggle(toggle) }
    }

    private fun fetchToggle(toggle: String) = Toggle(service.find(toggle, false).isEnabled())
}
