/*
 * Immutable id and photo URL of the logged-in user, compared by value.
 */
package com.drabenex.preguntados.profile.core.domain

data class LoggedUser(
    val id: String,
    val photoUrl: String
)
