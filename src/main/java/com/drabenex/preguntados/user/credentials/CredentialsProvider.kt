/*
 * Contract for reading the current user's profile and Facebook details; only photoUrl is writable.
 */
package com.drabenex.preguntados.user.credentials

interface CredentialsProvider {
    val userId: String
    val username: String?
    val nationality: String?

    val facebookId: String?
    val facebookName: String?
    val showFacebookPicture: Boolean

    val restriction: String?
    var photoUrl: String?
}
