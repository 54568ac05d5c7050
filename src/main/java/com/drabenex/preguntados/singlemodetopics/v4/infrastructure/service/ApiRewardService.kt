/*
 * Asks the reward client to collect a category's reward for the user id fixed at construction. The
 * Completable comes back from the client as is, so subscribing and handling errors are left to the
 * caller.
 */
package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.service

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.Channel
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.category.Category
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.reward.RewardService
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.client.CollectBody
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.client.RewardClient

import io.reactivex.Completable

internal class ApiRewardService(private val rewardClient: RewardClient,
                       private val userId: Long) : RewardService {

    override fun collect(category: Category, channel: Channel?): Completable {
        // The category goes out in its toString form, and the channel id is null when no channel
        // is given.
        val body = CollectBody(category.toString(), channel?.id)
        return rewardClient.collect(userId, body)
    }

}
