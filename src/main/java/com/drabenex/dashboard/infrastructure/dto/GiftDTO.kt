/*
 * A gift response mapped by Gson and converted to the domain Gift. The conversion turns the status
 * string into a GiftStatus and converts each reward.
 */
package com.drabenex.dashboard.infrastructure.dto

import com.drabenex.dashboard.domain.model.Gift
import com.drabenex.dashboard.domain.model.GiftStatus
import com.google.gson.annotations.SerializedName

data class GiftDTO(

    @SerializedName("status")
    val status: String,
    @SerializedName("collect_date")
    val collectDate: Long?,
    @SerializedName("server_time")
    val serverTime: Long?,
    @SerializedName("rewards")
    val rewards: List<RewardDTO>

) {
    fun toGift() = Gift(
        parseStatus(status),
        collectDate,
        serverTime,
        rewards.map { it.toReward() }
    )

    /**
     * valueOf needs an exact, case-sensitive constant name and otherwise throws
     * IllegalArgumentException, so toGift fails on an unknown status.
     */
    internal fun parseStatus(name: String) = GiftStatus.valueOf(name)
}
