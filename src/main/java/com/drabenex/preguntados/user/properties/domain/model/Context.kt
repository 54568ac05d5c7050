/*
 * Groups properties under a context name, and the secondary constructor turns a REST
 * representation's name-to-value map into that list.
 */
package com.drabenex.preguntados.user.properties.domain.model

import com.drabenex.preguntados.user.properties.infra.rest.UserPropertiesRepresentation

data class Context(val name: String,
                   val userProperties: List<UserProperty>) {
    constructor(userPropertiesRepresentation: UserPropertiesRepresentation) : this(
        userPropertiesRepresentation.contextName,
        userPropertiesRepresentation.userProperties.entries.map { toUserProperty(it) }
    )
}

/**
 * Each entry's key becomes the property name and its value the property value.
 */
private fun toUserProperty(entry: Map.Entry<String, String>) = UserProperty(entry.key, entry.value)
