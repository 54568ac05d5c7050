package com.drabenex.preguntados.pet.core.service

import com.drabenex.preguntados.pet.core.domain.Status
import ht.d0_2

interface StatusService {
    /**
     * CheckStatusService.hasPet falls back to this when no status is cached.
     */
    fun findStatus(): d0_2<Status>
}
