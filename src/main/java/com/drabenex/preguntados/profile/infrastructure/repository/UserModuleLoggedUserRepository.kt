package com.drabenex.preguntados.profile.infrastructure.repository

import com.drabenex.preguntados.profile.core.domain.LoggedUser
import com.drabenex.preguntados.profile.core.repository.LoggedUserRepository
import com.drabenex.preguntados.user.UserModule

/**
 * Reads the logged-in user from UserModule on each get(); a user with no photo gets an empty photoUrl.
 */
internal class UserModuleLoggedUserRepository : LoggedUserRepository {

    override fun get(): LoggedUser {
        val user = UserModule.provideUser()
        return LoggedUser(user.id, user.photoUrl ?: "")
    }
}
