/*
 * Resolves a user's photo URL, reusing the logged-in user's stored URL for their own id and asking
 * the generator service for any other valid id.
 */
package com.drabenex.preguntados.profile.core.action

import com.drabenex.preguntados.profile.core.repository.LoggedUserRepository
import com.drabenex.preguntados.profile.core.service.PhotoUrlGeneratorService

class GeneratePhotoUrl(
        private val photoUrlGeneratorService: PhotoUrlGeneratorService,
        private val loggedUserRepository: LoggedUserRepository
) {
    operator fun invoke(userId: String): String {
        // Invalid ids such as "0", "abc" or "" return an empty string without calling the
        // repository or the generator.
        if (isInvalidUserId(userId)) return ""
        val loggedUser = loggedUserRepository.get()
        return when {
            // The repository is read on every call, so the stored URL is always current.
            loggedUser.id == userId -> loggedUser.photoUrl
            else -> photoUrlGeneratorService.generatePhotoUrl(userId)
        }
    }

    // Non-numeric ids count as 0 and are treated as invalid
    fun isInvalidUserId(userId: String) = (userId.toLongOrNull() ?: 0L) == 0L
}
