/*
 * Gson mapping of one ad unit; enabled is a nullable Boolean, so a missing key stays null rather
 * than becoming false.
 */
package com.drabenex.preguntados.ads.manager.infrastructure

import com.google.gson.annotations.SerializedName

data class AdUnitRepresentation(
        @SerializedName("id")
        var id: String,

        @SerializedName("server")
        var server: String,

        @SerializedName("name")
        var name: String,

        @SerializedName("enabled")
        var enabled: Boolean?
)
