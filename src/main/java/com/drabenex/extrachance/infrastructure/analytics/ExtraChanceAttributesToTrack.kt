/*
 * Supplies caller-specific attribute maps that the tracker merges into its purchase, shown and
 * currency-spent events.
 */
package com.drabenex.extrachance.infrastructure.analytics

import java.io.Serializable

interface ExtraChanceAttributesToTrack : Serializable {
    fun attributesForPurchase(): Map<String, String>

    fun attributesForShown(): Map<String, String>

    fun attributesForCurrencySpent(): Map<String, String>
}

/**
 * Each call returns a new instance whose three maps are empty, so events carry only the tracker's
 * fixed keys.
 */
fun emptyAttributes(): ExtraChanceAttributesToTrack = object : ExtraChanceAttributesToTrack {
    override fun attributesForPurchase(): Map<String, String> = emptyMap()

    override fun attributesForShown(): Map<String, String> = emptyMap()

    override fun attributesForCurrencySpent(): Map<String, String> = emptyMap()
}
