package com.drabenex.preguntados.dashboard.infrastructure.service

import com.drabenex.preguntados.dashboard.core.service.DashboardToggleService
import com.drabenex.preguntados.toggles.domain.service.TogglesService

class DefaultDashboardToggleService(val toggleService: TogglesService) :
        DashboardToggleService {

    /**
     * The toggle result comes only from toggleService, looked up with the caller's flag.
     */
    override suspend fun find(key: String, flag: Boolean): Boolean {
        return toggleService.find(key, flag).isEnabled
    }
}
