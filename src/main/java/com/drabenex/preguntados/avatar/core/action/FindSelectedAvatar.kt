/*
 * Looks up the stored avatar for a given user name, but only when the avatar selector toggle is on
 * and the name belongs to the current user. Checks run in order (toggle, then current user name,
 * then name match), and any failure yields null, so other users never see the locally stored
 * avatar.
 */
package com.drabenex.preguntados.avatar.core.action

import com.drabenex.preguntados.avatar.core.domain.SelectedAvatar
import com.drabenex.preguntados.avatar.core.repository.SelectedAvatarRepository
import com.drabenex.preguntados.avatar.core.service.UserService
import com.drabenex.preguntados.avatar.infrastructure.service.ToggleService

class FindSelectedAvatar(private val selectedAvatarRepository: SelectedAvatarRepository,
                         private val toggleService: ToggleService,
                         private val userService: UserService) {

    operator fun invoke(userName: String): SelectedAvatar? {
        return if (toggleService.isEnabled()) {
            userService.getUserName()?.let {
                if (userName.matchesUserName(it)) {
                    selectedAvatarRepository.find()
                } else {
                    null
                }
            }
        } else {
            null
        }
    }

    // Accepts the current user's name with or without a leading "@"
    private fun String.matchesUserName(currentUserName: String): Boolean {
        return arrayOf(currentUserName, "@$currentUserName").contains(this)
    }
}
