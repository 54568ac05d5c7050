/*
 * Declares two asynchronous gacha operations: claiming a given number of cards from one machine,
 * and claiming one VIP card.
 */
package com.drabenex.preguntados.gacha.machines.core.service

import com.drabenex.preguntados.model.RetrieveGachaCard
import com.drabenex.preguntados.gacha.machines.core.domain.GachaCard
import ht.Single

interface GachaMachinesService {
    fun claimCards(machineId: Long, cards: Int): Single<List<GachaCard>>

    fun claimVipCard(): Single<RetrieveGachaCard>
}
