/*
 * Holds one feature's title, description, point value and an optional drawable resource id for its
 * image.
 */
package com.drabenex.preguntados.ranking.v2.presentation.info

import androidx.annotation.DrawableRes

data class FeatureDetail(
        val title: String,
        val description: String,
        val points: Int,
        @DrawableRes
        val image: Int?
)
