/*
 * Gson model of an item's progress as integer current and threshold counts.
 */
package com.drabenex.preguntados.pet.customization.infrastructure.service

import com.google.gson.annotations.SerializedName

data class ItemProgressData(@SerializedName("current") val current: Int,
                            @SerializedName("threshold") val threshold: Int)
