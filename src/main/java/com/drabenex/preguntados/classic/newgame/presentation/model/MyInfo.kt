/*
 * Holds the current user's profile fields; name always returns userName, whatever the Facebook
 * name settings.
 */
package com.drabenex.preguntados.classic.newgame.presentation.model

class MyInfo(
    val userId: Long,
    val userName: String,
    val bragResId: String?,
    val facebookId: String?,
    val photoUrl: String?,
    val showFacebookPicture: Boolean,
    private val facebookName: String?,
    private val showFacebookName: Boolean
) {

    val name: String
        get() = userName
}
