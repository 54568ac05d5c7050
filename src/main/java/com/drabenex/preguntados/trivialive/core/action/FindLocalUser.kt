package com.drabenex.preguntados.trivialive.core.action

import com.drabenex.preguntados.trivialive.v3.core.domain.user.LocalUser
import com.drabenex.preguntados.trivialive.v3.core.repository.LocalUserRepository
import io.reactivex.Single

/**
 * The local player (the one that the app's trivia live keeps: v3's local user repository).
 */
class FindLocalUser(private val localUserRepository: LocalUserRepository) {
    fun execute(): Single<LocalUser> = localUserRepository.find()
}
