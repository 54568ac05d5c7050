/*
 * Domain grouping of user properties under a named context, also buildable straight from the REST
 * representation.
 */
package com.drabenex.preguntados.userproperties.domain.model

import com.drabenex.preguntados.userproperties.infra.rest.UserPropertiesRepresentation

data class Context(
    val name: String,
    val userProperties: List<UserProperty>
) {

    /**
     * Each key-value entry of the representation's properties becomes one UserProperty, keeping
     * the entry's key as the name.
     */
    constructor(userPropertiesRepresentation: UserPropertiesRepresentation) : this(
        userPropertiesRepresentation.contextName,
        userPropertiesRepresentation.userProperties.map {
            it.toUserProperty()
        }
    )
}

private fun Map.Entry<String, String>.toUserProperty() = UserProperty(key, value)
