/*
 * Clears the stored avatar so it does not carry over to the next user.
 */
package com.drabenex.preguntados.avatar.core.action

import com.drabenex.preguntados.avatar.core.repository.SelectedAvatarRepository

class Logout(private val avatarRepository: SelectedAvatarRepository) {

    operator fun invoke() {
        return avatarRepository.clear()
    }
}
