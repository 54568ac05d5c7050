/*
 * Shop helpers: a null-safe negative-time check and case-insensitive tag matching for featured and
 * recommended products; a null tag matches neither.
 */
@file:JvmName("MinishopKt")

package com.drabenex.preguntados.minishop.core.domain

import java.util.Locale

internal fun Long?.isNegativeTime(): Boolean = this?.let { it < 0 } ?: false

fun Product.isFeatured() = tag?.uppercase(Locale.getDefault()).equals(FeaturedTag)

fun Product.isRecommended() = tag?.uppercase(Locale.getDefault()).equals(RecommendedTag)

private const val FeaturedTag = "FEATURED"
private const val RecommendedTag = "RECOMMENDED"
