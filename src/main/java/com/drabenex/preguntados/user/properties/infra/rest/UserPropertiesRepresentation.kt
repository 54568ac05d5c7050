/*
 * Gson-mapped response entry for one context, holding its name and a map from property name to
 * value.
 */
package com.drabenex.preguntados.user.properties.infra.rest

import com.google.gson.annotations.SerializedName

data class UserPropertiesRepresentation(@SerializedName("context_name")
                                        val contextName: String,
                                        @SerializedName("user_properties")
                                        val userProperties: Map<String, String>)
