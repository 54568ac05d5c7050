/*
 * Identifies a property by name and context without its value, the form that deletion takes.
 */
package com.drabenex.preguntados.user.properties.domain.model

data class UserPropertyWithContext(
    val name: String,
    val context: String
)
