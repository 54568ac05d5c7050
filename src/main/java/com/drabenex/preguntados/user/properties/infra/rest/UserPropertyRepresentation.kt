/*
 * Request body for saving one property, mapped by Gson to snake_case keys. context_name is
 * nullable.
 */
package com.drabenex.preguntados.user.properties.infra.rest

import com.drabenex.preguntados.user.properties.domain.model.UserProperty
import com.google.gson.annotations.SerializedName

data class UserPropertyRepresentation(@SerializedName("property_name")
                                      val propertyName: String,
                                      @SerializedName("property_value")
                                      val propertyValue: String,
                                      @SerializedName("context_name")
                                      val context: String?) {

    /**
     * Copies the name and value from the domain UserProperty. Leaving out the context gives null.
     */
    constructor(userProperty: UserProperty, context: String? = null) : this(userProperty.name, userProperty.value, context)
}
