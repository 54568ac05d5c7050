/*
 * Raw settings for one event, checked by isValid and mapped to Event.
 */
package com.drabenex.preguntados.events.di

data class FeatureData(
    val name: String,
    val rewards: List<RewardData>,
    val notificationsCount: Int,
    val remainingSeconds: Long,
    val places: List<String>
)
