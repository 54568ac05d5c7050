package com.drabenex.preguntados.pet.core.service

import com.drabenex.preguntados.pet.core.domain.Status
import ht.d0_2

interface FeedService {
    fun feed(): d0_2<Status>
}
