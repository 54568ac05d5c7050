/*
 * Describes one ad space as Gson reads it from JSON: id, server, type, name and an optional
 * free-form extras map.
 */
package com.drabenex.ads.manager.infrastructure.protocol

import com.google.gson.annotations.SerializedName

data class AdSpaceConfigurationRepresentation(
    @SerializedName("id") var id: String,
    @SerializedName("server") var server: String,
    @SerializedName("type") var type: String,
    @SerializedName("name") var name: String,
    @SerializedName("extras") var extras: Map<String, Any>?
)
