/*
 * Supplies extension checks used by Minishop: a null remaining time counts as non-negative, and
 * product tags match FEATURED or RECOMMENDED case-insensitively.
 */
@file:JvmName("MinishopKt")

package com.drabenex.preguntados.minishop.v7.core.domain

import java.util.Locale

private const val FeaturedTag = "FEATURED"
private const val RecommendedTag = "RECOMMENDED"

fun Long?.isNegativeTime(): Boolean {
    return this != null && this < 0
}

/**
 * A null tag is neither featured nor recommended; Locale.ROOT keeps the comparison independent of
 * the device locale.
 */
fun Product.isFeatured(): Boolean {
    return tag?.uppercase(Locale.ROOT) == FeaturedTag
}

fun Product.isRecommended(): Boolean {
    return tag?.uppercase(Locale.ROOT) == RecommendedTag
}
