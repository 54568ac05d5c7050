/*
 * Identifies one property by name and context, as delete needs.
 */
package com.drabenex.preguntados.userproperties.domain.model

data class UserPropertyWithContext(
    val name: String,
    val context: String
)
