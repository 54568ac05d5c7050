package com.drabenex.preguntados.noads.infrastructure

import com.drabenex.gamescommon.notification.core.ToggleService
import com.drabenex.preguntados.toggles.domain.service.TogglesService
import ht.d0_2

class PreguntadosNoAdsToggleService(val togglesService: TogglesService) : ToggleService {

    /**
     * Unknown keys read as disabled. The find call runs only when the lambda given to d0_2.v runs.
     */
    override fun isEnabled(key: String): d0_2<Boolean> =
        d0_2.v { togglesService.find(key, false).isEnabled }
}
