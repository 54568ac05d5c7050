/*
 * Holds one context name with its property map, serialized by Gson under snake_case keys.
 */
package com.drabenex.preguntados.userproperties.infra.rest

import com.google.gson.annotations.SerializedName

data class UserPropertiesRepresentation(
    @SerializedName("context_name") val contextName: String,
    @SerializedName("user_properties") val userProperties: Map<String, String>
)
