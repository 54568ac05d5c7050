/*
 * Keeps the two providers as process-wide state and builds User views from them; initialize must
 * run first, since the lateinit fields throw until they are set.
 */
package com.drabenex.preguntados.user

import com.drabenex.preguntados.user.credentials.CredentialsProvider
import com.drabenex.preguntados.user.session.SessionProvider

object UserModule {

    private lateinit var credentialsProvider: CredentialsProvider
    private lateinit var sessionProvider: SessionProvider

    @JvmStatic
    fun initialize(credentialsProvider: CredentialsProvider, sessionProvider: SessionProvider) {
        this.credentialsProvider = credentialsProvider
        this.sessionProvider = sessionProvider
    }

    fun provideUser(): User {
        return User(credentialsProvider, sessionProvider)
    }

    @JvmStatic
    fun provideUserId(): () -> String {
        // Builds a fresh User on each call, so the id is read when the lambda runs, not when it
        // was created.
        return { provideUser().id }
    }

}
