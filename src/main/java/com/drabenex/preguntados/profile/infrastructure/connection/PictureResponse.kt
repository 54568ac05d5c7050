/*
 * Upload response body; Gson fills url from the JSON "url" field.
 */
package com.drabenex.preguntados.profile.infrastructure.connection

import com.google.gson.annotations.SerializedName

data class PictureResponse(@SerializedName("url") val url: String)
