/*
 * Checks feature data against known event types and maps it, with its rewards, into domain
 * objects.
 */
@file:JvmName("FeatureDataKt")

package com.drabenex.preguntados.events.di

import com.drabenex.preguntados.events.domain.model.Event
import com.drabenex.preguntados.events.domain.model.EventType
import com.drabenex.preguntados.events.domain.model.Reward
import java.util.Locale

fun FeatureData.isValid(): Boolean {
    val eventTypes = EventType.values().map { it.id }
    // Uppercasing with the English locale keeps the match independent of the device locale, so
    // lower-case names still match upper-case ids.
    return eventTypes.contains(name.uppercase(Locale.ENGLISH))
}

/**
 * The places list is not passed on to Event.
 */
fun FeatureData.toEvent() = Event(
    name,
    rewards.map { it.toReward() },
    notificationsCount,
    remainingSeconds
)

private fun RewardData.toReward() = Reward(
    type = type,
    quantity = quantity
)
