package com.drabenex.preguntados.pet.core.service

import com.drabenex.preguntados.pet.core.domain.Status
import ht.d0_2

interface PurchaseService {

    fun purchasePet(): d0_2<Status>

    fun purchaseRescue(): d0_2<Status>

    fun purchaseFood(): d0_2<Status>

}
