/*
 * Gson maps the JSON id, name and icon_url keys to a channel; iconImageUrl may be null.
 */
package com.drabenex.preguntados.singlemodetopics.v3.infrastructure.representation

import com.google.gson.annotations.SerializedName

data class ChannelResponse(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("icon_url") val iconImageUrl: String?
)
