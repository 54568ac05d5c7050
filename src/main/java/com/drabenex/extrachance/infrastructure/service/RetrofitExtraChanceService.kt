package com.drabenex.extrachance.infrastructure.service

import com.drabenex.extrachance.core.domain.model.ExtraChance
import com.drabenex.extrachance.core.domain.user.ExtraChanceUserIdProvider
import com.drabenex.extrachance.core.service.ExtraChanceService
import ht.l_2

class RetrofitExtraChanceService(private val gameId: Long,
                                 private val category: String,
                                 private val client: ExtraChanceClient,
                                 private val userIdProvider: ExtraChanceUserIdProvider) : ExtraChanceService {
    /**
     * The user id is fetched on every call, not cached, and gameId is sent as its decimal string.
     */
    override fun get(): l_2<ExtraChance> =
        client.get(gameId.toString(), userId = userIdProvider.getUserId(), category = category)
            .E(l_2.o { ExtraChanceServiceException() })
            .z { it.toExtraChanceOrThrow() }
}
