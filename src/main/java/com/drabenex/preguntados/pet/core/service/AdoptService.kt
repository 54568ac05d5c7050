package com.drabenex.preguntados.pet.core.service

import com.drabenex.preguntados.pet.core.domain.Status
import ht.d0_2

interface AdoptService {
    fun adopt(petId: String): d0_2<Status>
}
