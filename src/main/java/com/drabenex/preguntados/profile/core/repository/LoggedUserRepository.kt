/*
 * Single-method contract that returns the logged user; RepositoriesDI supplies an implementation.
 */
package com.drabenex.preguntados.profile.core.repository

import com.drabenex.preguntados.profile.core.domain.LoggedUser

interface LoggedUserRepository {
    fun get(): LoggedUser
}
