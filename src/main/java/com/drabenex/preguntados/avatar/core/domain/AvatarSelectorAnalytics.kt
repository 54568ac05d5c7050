/*
 * Tracking hooks for the avatar selector popup and its user actions.
 */
package com.drabenex.preguntados.avatar.core.domain

interface AvatarSelectorAnalytics {
    fun trackShowSelector()
    fun trackChooseAvatar(avatarName: String)
    fun trackClickEditPicture()
    fun trackClickConfirm(avatarName: String)
    fun trackClosePopup()
}
