/*
 * Gson maps each entry of a design's assets array to a name and placement string.
 */
package com.drabenex.preguntados.minishop.v7.infrastructure

import com.google.gson.annotations.SerializedName

data class AssetsResponse(@SerializedName("name")
                          val name: String,
                          @SerializedName("placement")
                          val placement: String)
