package com.drabenex.preguntados.dashboard.core.service

import ht.b_2
import ht.l_2

/**
 * Exposes the current dashboard state and persists replacements through save.
 */
interface DashboardStateRepository {
    val state: l_2<DashboardState>
    fun save(dashboardState: DashboardState): b_2
}
