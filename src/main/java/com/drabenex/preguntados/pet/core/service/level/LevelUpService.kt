package com.drabenex.preguntados.pet.core.service.level

import com.drabenex.preguntados.pet.core.domain.Status
import ht.d0_2

interface LevelUpService {

    /**
     * Levels the pet up and yields the resulting Status.
     */
    fun levelUp(): d0_2<Status>
}
