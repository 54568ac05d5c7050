/*
 * Gson model for level progress, current value against the threshold.
 */
package com.drabenex.preguntados.pet.infrastructure.service

import com.google.gson.annotations.SerializedName

data class ProgressData(@SerializedName("current") val current: Int,
                        @SerializedName("threshold") val threshold: Int)
