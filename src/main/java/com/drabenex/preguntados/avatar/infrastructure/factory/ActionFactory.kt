/*
 * Wires the avatar actions to their concrete dependencies. Each call builds new instances,
 * including a new SharedPreferences-backed repository. Because that repository reads the same
 * preference file every time, separate instances still see the same stored avatar.
 */
package com.drabenex.preguntados.avatar.infrastructure.factory

import android.content.Context

import com.drabenex.preguntados.avatar.core.action.FindSelectedAvatar
import com.drabenex.preguntados.avatar.core.action.Logout

object ActionFactory {
    fun findSelectedAvatar(context: Context) =
            FindSelectedAvatar(RepositoryFactory.selectedAvatarRepository(context),
                    ServiceFactory.toggleService(),
                    ServiceFactory.userService())

    fun logout(context: Context) = Logout(RepositoryFactory.selectedAvatarRepository(context))
}
