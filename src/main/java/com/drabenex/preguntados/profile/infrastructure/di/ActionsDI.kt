/*
 * Builds the profile feature's action objects by wiring each one to services from ServicesDI, the
 * logged-user repository, the user module and the shared listener holder. No instance is cached,
 * so every call constructs fresh objects, and any value read here is fixed when the action is
 * built.
 */
package com.drabenex.preguntados.profile.infrastructure.di

import android.content.Context
import com.drabenex.preguntados.profile.core.action.ChangePicture
import com.drabenex.preguntados.profile.core.action.GeneratePhotoUrl
import com.drabenex.preguntados.profile.core.action.HasToShowChangePictureButton
import com.drabenex.preguntados.profile.core.action.IsCurrentUser
import com.drabenex.preguntados.profile.core.action.IsNameInitialsEnabled
import com.drabenex.preguntados.profile.core.action.IsPhotoUrlOptimizationEnabled
import com.drabenex.preguntados.profile.core.action.IsProfilePictureEnabled
import com.drabenex.preguntados.profile.infrastructure.domain.ProfileUserInfo
import com.drabenex.preguntados.user.UserModule

internal object ActionsDI {

    /**
     * The edit listener is read once, here, from its weak holder. The action keeps whatever
     * listener was registered at that moment, or null if none was set or it has already been
     * collected.
     */
    fun createChangePictureAction(context: Context): ChangePicture {
        return ChangePicture(
            profileService = ServicesDI.createProfileService(context),
            editPictureListener = ListenerDI.editPictureListener,
            userInfo = ProfileUserInfo()
        )
    }

    fun createGeneratePhotoUrl(context: Context): GeneratePhotoUrl {
        // Only the application context reaches the URL generator, which keeps it in a field.
        return GeneratePhotoUrl(
            ServicesDI.createPhotoUrlGeneratorService(context.applicationContext),
            RepositoriesDI.createLoggedUser()
        )
    }

    fun createHasToShowChangePictureButtonAction(): HasToShowChangePictureButton {
        return HasToShowChangePictureButton(ServicesDI.createToggleConfigurationService())
    }

    fun createIsCurrentUserAction(): IsCurrentUser {
        // The user id is fetched once, when the action is built.
        return IsCurrentUser(UserModule.provideUserId())
    }

    fun createIsNameInitialsEnabledAction(): IsNameInitialsEnabled {
        return IsNameInitialsEnabled(ServicesDI.createToggleConfigurationService())
    }

    fun createIsPhotoUrlOptimizationEnabled(): IsPhotoUrlOptimizationEnabled {
        return IsPhotoUrlOptimizationEnabled(ServicesDI.createToggleConfigurationService())
    }

    fun createIsProfilePictureEnabledAction(): IsProfilePictureEnabled {
        return IsProfilePictureEnabled(ServicesDI.createToggleConfigurationService())
    }
}
