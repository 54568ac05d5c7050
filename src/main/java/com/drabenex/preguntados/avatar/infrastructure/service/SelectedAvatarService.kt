/*
 * Maps a selected avatar to its icon and profile image resources through AvatarResourcesProvider,
 * using only the avatar's name.
 */
package com.drabenex.preguntados.avatar.infrastructure.service

import com.drabenex.preguntados.avatar.core.domain.SelectedAvatar
import com.drabenex.preguntados.avatar.presentation.provider.AvatarResourcesProvider

class SelectedAvatarService {

    fun findIconResource(selectedAvatar: SelectedAvatar) = AvatarResourcesProvider.iconForAvatarName(selectedAvatar.name)

    fun findProfileImageResource(selectedAvatar: SelectedAvatar) = AvatarResourcesProvider.profileImageForAvatarName(selectedAvatar.name)
}
