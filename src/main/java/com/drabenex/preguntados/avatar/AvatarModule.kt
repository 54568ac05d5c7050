/*
 * Entry point for the avatar feature that clears the stored avatar on logout.
 */
package com.drabenex.preguntados.avatar

import android.content.Context

import com.drabenex.preguntados.avatar.infrastructure.factory.ActionFactory

object AvatarModule {
    fun currentUserLoggedOut(context: Context) {
        // Builds a Logout action and runs it at once.
        ActionFactory.logout(context)()
    }
}
