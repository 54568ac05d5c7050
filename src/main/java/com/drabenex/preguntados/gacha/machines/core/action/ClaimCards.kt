/*
 * Action that passes a user id and machine id to the machines service's claimCards and returns its
 * d0_2 result unchanged.
 */
package com.drabenex.preguntados.gacha.machines.core.action

import com.drabenex.preguntados.gacha.machines.core.domain.GachaCard
import com.drabenex.preguntados.gacha.machines.core.service.GachaMachinesService
import ht.d0_2

open class ClaimCards(private val machinesService: GachaMachinesService) {

    open fun build(userId: Long, machineId: Int): d0_2<List<GachaCard>> {
        return machinesService.claimCards(userId, machineId)
    }
}
