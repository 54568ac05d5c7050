package com.drabenex.preguntados.profile.infrastructure.connection

import com.google.gson.annotations.SerializedName

/**
 * Simple base 64 string wrapper for the picture API body
 *
 */
data class PictureData(@SerializedName("image_content") val base64Image: String)
