/*
 * Holds a user's numeric id plus an optional name and Facebook id.
 */
package com.drabenex.preguntados.trivialive.v3.core.domain.user

data class LocalUser(
    val userId: Long,
    val userName: String?,
    val facebookId: String?
)
