/*
 * Open, immutable card model in which every field, including its CardBoost, is a non-null
 * read-only value.
 */
package com.drabenex.preguntados.gacha.machines.core.domain

open class GachaCard(
    val id: Long,
    val number: String,
    val name: String,
    val status: String,
    val rarity: String,
    val occurrences: Int,
    val bought: Boolean,
    val type: String,
    val boost: CardBoost,
    val isNew: Boolean,
    val serieId: Long,
    val showAnimation: Boolean
)
