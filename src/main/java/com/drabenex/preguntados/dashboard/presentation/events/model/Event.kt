/*
 * Holds what the dashboard shows for one event; the secondary constructor takes the name,
 * background, image, deep link and key from an EventConfigurations.
 */
package com.drabenex.preguntados.dashboard.presentation.events.model

import com.drabenex.preguntados.features.core.domain.Reward
import org.joda.time.Instant

data class Event(
    val name: Int,
    val backgroundResource: Int,
    val imageResource: Int,
    val badgeNumber: Int = 0,
    val remainingTime: Long = 0L,
    val rewards: List<Reward>? = null,
    val deepLink: String,
    val key:String
) {

    /**
     * Declared outside the primary constructor, so equals, hashCode and toString ignore it, and
     * each copy stamps a fresh Instant.
     */
    val createdTime: Instant = Instant.now()

    constructor(
        configurations: EventConfigurations,
        badgeNumber: Int = 0,
        remainingTime: Long = 0L,
        rewards: List<Reward>? = null
    ) : this(
        configurations.nameResource,
        configurations.backgroundResource,
        configurations.imageResource,
        badgeNumber,
        remainingTime,
        rewards,
        configurations.deeplink,
        configurations.key
    )

}
