package com.drabenex.preguntados.loading.presentation

import com.drabenex.preguntados.toggles.TogglesModule
import com.drabenex.preguntados.toggles.domain.service.TogglesService

/**
 * Hands the ads service the toggles of the module, looked up on each call.
 */
class TogglesAdsAdapter(private val togglesModule: TogglesModule) : () -> TogglesService {

    override fun invoke(): TogglesService = togglesModule.getTogglesService()
}
