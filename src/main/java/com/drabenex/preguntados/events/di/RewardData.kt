/*
 * Raw reward entry in FeatureData, converted to a domain Reward.
 */
package com.drabenex.preguntados.events.di

data class RewardData(
    val type: String,
    val quantity: Int
)
