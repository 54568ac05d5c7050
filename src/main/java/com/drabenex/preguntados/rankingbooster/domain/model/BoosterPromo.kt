/*
 * Builds a discounted booster offer from a Banner, a Feature or a raw map by reading sku,
 * discount_percentage, duration_seconds and multiplier. Each constructor throws when a key is
 * missing or has the wrong type, because null fails these casts.
 */
package com.drabenex.preguntados.rankingbooster.domain.model

import com.drabenex.placements.PlacementsModule.Banner
import com.drabenex.placements.PlacementsModule.Feature

data class BoosterPromo(
        val sku: String,
        val discount: Int,
        val duration: Long,
        val multiplier: Float
) {

    /**
     * Reads the first boosters_iap entry four times. An absent list becomes an empty map whose sku
     * cast throws, and an empty list throws on get(0).
     */
    constructor(banner: Banner) : this(banner.getFirstBoosterIap()["sku"] as String,
            (banner.getFirstBoosterIap()["discount_percentage"] as Number).toInt(),
            (banner.getFirstBoosterIap()["duration_seconds"] as Number).toLong(),
            (banner.getFirstBoosterIap()["multiplier"] as Number).toFloat())

    constructor(feature: Feature) : this(feature.getBoosterData()!!["sku"] as String,
            (feature.getBoosterData()!!["discount_percentage"] as Number).toInt(),
            (feature.getBoosterData()!!["duration_seconds"] as Number).toLong(),
            (feature.getBoosterData()!!["multiplier"] as Number).toFloat())

    constructor(data: Map<String, Any>) : this(data["sku"] as String,
            (data["discount_percentage"] as Number).toInt(),
            (data["duration_seconds"] as Number).toLong(),
            (data["multiplier"] as Number).toFloat())
}

@Suppress("UNCHECKED_CAST")
fun Feature.getBoosterData(): Map<String, Any>? =
        (data?.get("booster_renew") as? Map<String, Any>)?.entries?.filterIsInstance<Map.Entry<String, Any>>()?.associate { it.key to it.value }

@Suppress("UNCHECKED_CAST")
private fun Banner.getFirstBoosterIap(): Map<String, Any> = ((feature?.data?.get("boosters_iap") as? List<*>)?.filterIsInstance<Map<String, Any>>()?.get(0) ?: mapOf())
