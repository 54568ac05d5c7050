/*
 * Holds the text, point value and optional drawable resource id for one feature.
 */
package com.drabenex.preguntados.ranking.v1.presentation.info

import androidx.annotation.DrawableRes

data class FeatureDetail(
    val title: String,
    val description: String,
    val points: Int,
    @DrawableRes
    val image: Int?
)
