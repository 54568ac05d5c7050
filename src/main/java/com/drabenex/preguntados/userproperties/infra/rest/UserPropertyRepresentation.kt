/*
 * Turns one domain UserProperty, optionally tagged with a context, into a name, value and context
 * record that Gson serializes under snake_case keys.
 */
package com.drabenex.preguntados.userproperties.infra.rest

import com.drabenex.preguntados.userproperties.domain.model.UserProperty
import com.google.gson.annotations.SerializedName

data class UserPropertyRepresentation(
    @SerializedName("property_name") val propertyName: String,
    @SerializedName("property_value") val propertyValue: String,
    @SerializedName("context_name") val context: String?
) {
    /**
     * Copies the name and value from the domain object and leaves context null when no context is
     * given.
     */
    constructor(userProperty: UserProperty, context: String? = null) : this(
        userProperty.name,
        userProperty.value,
        context
    )
}
