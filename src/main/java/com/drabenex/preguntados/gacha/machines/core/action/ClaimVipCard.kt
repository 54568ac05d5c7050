/*
 * Action whose build takes no arguments and hands back the machines service's claimVipCard result
 * directly.
 */
package com.drabenex.preguntados.gacha.machines.core.action

import com.drabenex.preguntados.model.RetrieveGachaCard
import com.drabenex.preguntados.gacha.machines.core.service.GachaMachinesService
import ht.d0_2

open class ClaimVipCard(private val machinesService: GachaMachinesService) {

    open fun build(): d0_2<RetrieveGachaCard> = machinesService.claimVipCard()

}
