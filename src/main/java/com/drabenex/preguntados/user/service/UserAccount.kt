/*
 * Read-only view of the current user's identity, Facebook link and display preferences,
 * implemented by DefaultUserAccount.
 */
package com.drabenex.preguntados.user.service

interface UserAccount {

    val userId: Long

    val userName: String

    val bragId: String?

    val showFacebookName: Boolean

    val showFacebookPicture: Boolean

    val facebookName: String?

    val facebookId: String?

    fun hasFacebook(): Boolean

    val photoUrl: String?
}
