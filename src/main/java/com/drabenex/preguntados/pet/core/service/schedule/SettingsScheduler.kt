package com.drabenex.preguntados.pet.core.service.schedule

import ht.b_2

interface SettingsScheduler {
    
    /**
     * delay carries no unit here, so callers and implementations must agree on one.
     */
    fun schedule(
        delay: Long,
        action: () -> b_2
    )
}
