/*
 * Contract between the avatar selector popup's presenter and its view. The view forwards init,
 * avatar picks, confirm and close. The presenter pushes back the user, the current selection,
 * per-avatar selected state and dismissal.
 */
package com.drabenex.preguntados.avatar.presentation.popup

import com.drabenex.preguntados.avatar.core.domain.AvatarName
import com.drabenex.preguntados.avatar.core.domain.SelectedAvatar
import com.drabenex.preguntados.user.User

interface AvatarSelector {

    interface Presenter {
        fun onViewInit()
        fun close()
        fun onAvatarSelected(avatarName: AvatarName)
        fun onProfileImageSelected()
        fun onConfirm()
    }

    interface View {
        /**
         * Null means nothing is chosen. SelectorContentView then shows the profile picture in the
         * preview.
         */
        fun configureSelectedAvatar(selectedAvatar: SelectedAvatar?)
        fun configureUser(user: User)
        fun markAvatarAsNotSelected(avatarName: AvatarName)
        fun markAvatarAsSelected(avatarName: AvatarName)
        fun dismiss()
    }
}
