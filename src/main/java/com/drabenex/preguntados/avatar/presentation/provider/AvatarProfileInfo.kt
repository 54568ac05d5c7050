/*
 * Identity fields for one user, which image loaders test and load from.
 */
package com.drabenex.preguntados.avatar.presentation.provider

data class AvatarProfileInfo(
    val userId: String,
    val username: String?,
    val facebookId: String?,
    val photoUrl: String?
)
