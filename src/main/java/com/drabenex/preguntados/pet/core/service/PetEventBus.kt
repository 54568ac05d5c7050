package com.drabenex.preguntados.pet.core.service

import ht.u_2

interface PetEventBus {
    fun observe(): u_2<PetEvent>
    fun notify(event: PetEvent)
}
