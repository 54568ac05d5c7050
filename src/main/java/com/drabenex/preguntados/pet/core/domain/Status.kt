/*
 * Holds a pet status snapshot with its server time, and turns statusType into yes-or-no questions
 * about feeding and arrival.
 */
package com.drabenex.preguntados.pet.core.domain

import com.drabenex.preguntados.time.Time

data class Status(
        val statusType: StatusType,
        val name: String?,
        val food: Food,
        val timeToUpdate: Time?,
        val daysAdopted: Int,
        val level: Level?,
        val serverTime: Time
) {

    fun isHappy() = statusType == StatusType.HAPPY

    fun isStartingToStarve() = statusType == StatusType.STARVING && timeToUpdate == null

    fun needsToBeFeed() = statusType == StatusType.HUNGRY || statusType == StatusType.STARVING

    /**
     * Broader than needsToBeFeed: any type other than HAPPY or GONE counts, including COMING and
     * ARRIVED.
     */
    fun isHungry() = statusType != StatusType.HAPPY && statusType != StatusType.GONE

    fun isComing() = statusType == StatusType.COMING

    fun isArrived() = statusType == StatusType.ARRIVED

}
