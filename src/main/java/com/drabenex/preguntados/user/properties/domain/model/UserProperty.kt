/*
 * A plain name-value pair that holds one user property as two strings.
 */
package com.drabenex.preguntados.user.properties.domain.model

data class UserProperty(
    val name: String,
    val value: String
)
