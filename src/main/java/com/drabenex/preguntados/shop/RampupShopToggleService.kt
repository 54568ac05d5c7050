/*
 * Answers shop toggle checks by looking the name up in TogglesService, with false as find's second
 * argument, and returning isEnabled.
 */
package com.drabenex.preguntados.shop

import com.drabenex.preguntados.toggles.domain.service.TogglesService

internal class RampupShopToggleService(private val service: TogglesService) : ShopTogglesService {

    override fun isToggleEnabled(toggleName: String) = service.find(toggleName, false).isEnabled

}
