/*
 * Domain name-value pair for one user property.
 */
package com.drabenex.preguntados.userproperties.domain.model

data class UserProperty(
    val name: String,
    val value: String
)
