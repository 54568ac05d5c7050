/*
 * Returns a new UserModule-backed logged-user repository on every call; nothing is cached here.
 */
package com.drabenex.preguntados.profile.infrastructure.di

import com.drabenex.preguntados.profile.core.repository.LoggedUserRepository
import com.drabenex.preguntados.profile.infrastructure.repository.UserModuleLoggedUserRepository

internal object RepositoriesDI {

    fun createLoggedUser(): LoggedUserRepository = UserModuleLoggedUserRepository()
}
