/*
 * Product tag checks that compare the uppercased tag, plus an expiry test; a null tag matches
 * nothing.
 */
@file:JvmName("MinishopKt")

package com.drabenex.preguntados.minishop.v2.core.domain

import java.util.Locale

private const val FeaturedTag = "FEATURED"
private const val RecommendedTag = "RECOMMENDED"

/**
 * Null never expires; zero is still valid.
 */
internal fun isExpired(remainingTime: Long?) = remainingTime != null && (remainingTime < 0)

fun Product.isFeatured() = tag?.uppercase(Locale.getDefault()) == FeaturedTag

fun Product.isRecommended() = tag?.uppercase(Locale.getDefault()) == RecommendedTag
