/*
 * Adapts CredentialsManager to CredentialsProvider. The manager is obtained lazily on the first
 * property access, and values are converted to strings: the numeric id via toString, nationality
 * via its name, and restriction via its type.
 */
package com.drabenex.preguntados.user.credentials

import com.drabenex.gamescommon.login.datasource.CredentialsManager

object PreguntadosCredentialsProvider : CredentialsProvider {

    private val credentialsManager: CredentialsManager by lazy { CredentialsManager.getInstance() }

    override val userId: String
        get() = credentialsManager.userId.toString()

    override val username: String?
        get() = credentialsManager.username

    override val nationality: String?
        get() = credentialsManager.nationality?.name

    override val facebookId: String?
        get() = credentialsManager.facebookId

    override val facebookName: String?
        get() = credentialsManager.facebookName

    override val showFacebookPicture: Boolean
        get() = credentialsManager.fbShowPicture

    override val restriction: String?
        get() = credentialsManager.restriction?.type

    override var photoUrl: String?
        get() = credentialsManager.photoUrl
        set(photoUrl) {
            // A null photo URL is ignored rather than stored, so the previous value stays in place
            // after null is assigned.
            photoUrl?.let {
                credentialsManager.storePhotoUrl(photoUrl)
            }
        }

}
