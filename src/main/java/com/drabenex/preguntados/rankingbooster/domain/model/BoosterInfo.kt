/*
 * Builds a BoosterInfo from a UiPill or a Pill by reading untyped values out of the pill's data
 * map, which a Pill reaches through its feature. Both paths share the Map readers for
 * expiration_date and server_time_in_millis. A missing map or required key throws, and only the
 * renew promo may be null.
 */
package com.drabenex.preguntados.rankingbooster.domain.model

import com.drabenex.dashboard.domain.UiPill
import com.drabenex.placements.PlacementsModule.Feature
import com.drabenex.placements.PlacementsModule.Pill

data class BoosterInfo(val imageUrl: String,
                       val secondsRemaining: Long,
                       val multiplier: Float,
                       val boosterRenewPromo: BoosterPromo? = null) {


    constructor(pill: UiPill) : this(pill.imageUrl,
            pill.getRemainingSeconds(),
            pill.getMultiplier(),
            pill.getBoosterRenewData()?.let { BoosterPromo(it) })

    constructor(pill: Pill) : this(pill.imageURL,
            pill.getRemainingSeconds(),
            pill.getMultiplier(),
            pill.feature?.toBoosterPromo())
}

private fun UiPill.getExpirationDate() = data!!.readExpirationDate()

private fun Pill.getExpirationDate() = feature!!.data!!.readExpirationDate()

/**
 * A missing key yields null, so the cast to Number throws instead of returning zero.
 */
private fun Map<String, *>.readExpirationDate() = (get("expiration_date") as Number).toLong()

@Suppress("UNCHECKED_CAST")
private fun UiPill.getBoosterRenewData(): Map<String, Any>? =
        (data?.get("booster_renew") as? Map<String, Any>)?.entries?.filterIsInstance<Map.Entry<String, Any>>()?.associate { it.key to it.value }

private fun UiPill.getMultiplier() = (data!!["multiplier"] as Number).toFloat()

private fun Pill.getMultiplier() = (feature!!.data!!["multiplier"] as Number).toFloat()

/**
 * Measured against the server's clock: an expiry of 10,000 and a server time of 4,500 give 5,500
 * ms, which the seconds helper below truncates to 5.
 */
private fun UiPill.getRemainingMillis() = getExpirationDate() - getServerTimeMillis()

private fun Pill.getRemainingMillis() = getExpirationDate() - getServerTimeMillis()

private fun UiPill.getRemainingSeconds() = getRemainingMillis() / 1000

private fun Pill.getRemainingSeconds() = getRemainingMillis() / 1000

private fun UiPill.getServerTimeMillis(): Long = data!!.readServerTimeMillis()

private fun Pill.getServerTimeMillis(): Long = feature!!.data!!.readServerTimeMillis()

private fun Map<String, *>.readServerTimeMillis(): Long = (get("server_time_in_millis") as Number).toLong()

private fun Feature.toBoosterPromo(): BoosterPromo? = getBoosterData()?.let { BoosterPromo(it) }
