/*
 * Sends a collect request for one category's reward through the reward client, tagged with the
 * user id fixed at construction, and returns the client's Completable as is.
 */
package com.drabenex.preguntados.singlemodetopics.v1.infrastructure.services

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Category
import com.drabenex.preguntados.singlemodetopics.v1.core.services.RewardService
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.repository.CollectBody
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.repository.RewardClient
import io.reactivex.Completable

class ApiRewardService(private val rewardClient: RewardClient, private val userId: Long) : RewardService {
    override fun collect(category: Category): Completable {
        // The body carries category.toString(), so the request holds whatever text Category
        // renders.
        val body = CollectBody(category.toString())
        return rewardClient.collect(userId, body)
    }

}
