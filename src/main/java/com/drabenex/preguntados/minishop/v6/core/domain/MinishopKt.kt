/*
 * Tag checks for products that upper-case the tag before comparing it to fixed constants, so tag
 * case is ignored and a null tag matches neither.
 */
@file:JvmName("MinishopKt")

package com.drabenex.preguntados.minishop.v6.core.domain

import java.util.Locale

private const val FeaturedTag = "FEATURED"
private const val RecommendedTag = "RECOMMENDED"
/**
 * Null counts as not negative.
 */
internal fun Long?.isNegative() = this != null && this < 0

fun Product.isFeatured(): Boolean {
    return this.tag?.uppercase(Locale.getDefault()) == FeaturedTag
}
fun Product.isRecommended(): Boolean {
    return this.tag?.uppercase(Locale.getDefault()) == RecommendedTag
}
