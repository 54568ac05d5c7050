/*
 * Gson mapping of one ad space entry; Gson can still leave these non-null Kotlin strings null when
 * a key is missing.
 */
package com.drabenex.preguntados.ads.manager.infrastructure

import com.google.gson.annotations.SerializedName

data class AdSpaceRepresentation(
        @SerializedName("id")
        var id: String,

        @SerializedName("server")
        var server: String,

        @SerializedName("type")
        var type: String,

        @SerializedName("name")
        var name: String
)
