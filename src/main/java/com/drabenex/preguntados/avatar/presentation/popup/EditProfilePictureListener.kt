package com.drabenex.preguntados.avatar.presentation.popup

/**
 * Implemented by the screen that hosts the avatar selector; told when the user confirms the new
 * picture.
 */
interface EditProfilePictureListener {
    fun onConfirmEditPicture()
}
