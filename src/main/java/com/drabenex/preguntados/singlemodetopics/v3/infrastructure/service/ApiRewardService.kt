package com.drabenex.preguntados.singlemodetopics.v3.infrastructure.service

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.Channel
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.category.Category
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.reward.RewardService
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.client.CollectBody
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.client.RewardClient
import io.reactivex.Completable

/**
 * The topics v3 reward service (in no file; written from its factory's call, as the v4 one with this
 * build's client): collects a category's reward for the player.
 */
class ApiRewardService(private val rewardClient: RewardClient, private val userId: Long) : RewardService {

    override fun collect(category: Category, channel: Channel?): Completable =
        rewardClient.collect(userId, CollectBody(category.toString(), channel?.id))
}
