/*
 * Presents the current user's identity, profile and session values as a read-through view over a
 * CredentialsProvider and a SessionProvider. User stores no values of its own: every getter asks
 * its provider at access time, and the nested Facebook and Session classes group related provider
 * fields the same way.
 */
package com.drabenex.preguntados.user

import com.drabenex.preguntados.user.credentials.CredentialsProvider
import com.drabenex.preguntados.user.session.SessionProvider

class User(private val credentialsProvider: CredentialsProvider,
           private val sessionProvider: SessionProvider) {

    val id: String
        get() = credentialsProvider.userId

    val name: String?
        get() = credentialsProvider.username

    var photoUrl: String?
        get() = credentialsProvider.photoUrl
        set(photoUrl) {
            // The value goes to the provider, so what a later read returns depends on how that
            // provider stores it.
            credentialsProvider.photoUrl = photoUrl
        }

    val nationality: String?
        get() = credentialsProvider.nationality

    val restriction: String?
        get() = credentialsProvider.restriction

    val facebook: Facebook
        get() = Facebook(credentialsProvider)

    val session: Session
        get() = Session(sessionProvider)

    class Facebook(private val credentialsProvider: CredentialsProvider) {

        val id: String?
            get() = credentialsProvider.facebookId

        val name: String?
            get() = credentialsProvider.facebookName

        val showPicture: Boolean
            get() = credentialsProvider.showFacebookPicture

    }

    class Session(private val sessionProvider: SessionProvider) {

        val cookie: String
            get() = sessionProvider.cookie

        val tag: String
            get() = sessionProvider.tag

        val eterAgent: String
            get() = sessionProvider.eterAgent

    }

}
