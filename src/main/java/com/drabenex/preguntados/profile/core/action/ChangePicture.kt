/*
 * Uploads a new profile picture through the profile service, stores the returned URL on the shared
 * user info, and then tells the optional listener on the main dispatcher.
 */
package com.drabenex.preguntados.profile.core.action

import com.drabenex.preguntados.profile.EditPictureListener
import com.drabenex.preguntados.profile.core.domain.UserInfo
import com.drabenex.preguntados.profile.core.service.ProfileService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChangePicture(
        private val profileService: ProfileService,
        private val editPictureListener: EditPictureListener?,
        private val userInfo: UserInfo
) {
    suspend operator fun invoke(picture: String) {
        val newPhotoUrl = profileService.savePicture(picture)
        userInfo.photoUrl = newPhotoUrl

        // Only the listener callback moves to the main dispatcher; without a listener, the new URL
        // is still stored.
        withContext(Dispatchers.Main) {
            editPictureListener?.onPictureChanged(newPhotoUrl)
        }

    }
}
