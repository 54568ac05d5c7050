/*
 * Gson model for the pet's current level and its optional progress.
 */
package com.drabenex.preguntados.pet.infrastructure.service

import com.google.gson.annotations.SerializedName

/**
 * progress is nullable, so a response without it still parses.
 */
data class LevelData(@SerializedName("current") val current: Int,
                     @SerializedName("progress") val progress: ProgressData?)
