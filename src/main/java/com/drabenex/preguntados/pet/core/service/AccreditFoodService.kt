package com.drabenex.preguntados.pet.core.service

import com.drabenex.preguntados.pet.core.domain.Status
import ht.d0_2

interface AccreditFoodService {
    fun accredit(): d0_2<Status>
}
