/*
 * Static entry points that give Java and Kotlin callers the profile actions by delegating each
 * provide method to ActionsDI. A helper opens the picture-editing bottom sheet. editPictureClicked
 * stores the listener in ListenerDI before it starts ProfileBottomSheetActivity, so the listener
 * is in place before that screen starts.
 */
package com.drabenex.preguntados.profile

import android.app.Activity
import android.content.Context
import com.drabenex.preguntados.profile.core.action.GeneratePhotoUrl
import com.drabenex.preguntados.profile.core.action.HasToShowChangePictureButton
import com.drabenex.preguntados.profile.core.action.IsCurrentUser
import com.drabenex.preguntados.profile.core.action.IsNameInitialsEnabled
import com.drabenex.preguntados.profile.core.action.IsPhotoUrlOptimizationEnabled
import com.drabenex.preguntados.profile.core.action.IsProfilePictureEnabled
import com.drabenex.preguntados.profile.infrastructure.di.ActionsDI
import com.drabenex.preguntados.profile.infrastructure.di.ListenerDI
import com.drabenex.preguntados.profile.presentation.ProfileBottomSheetActivity

object ProfileModule {
    @JvmStatic
    fun provideGeneratePhotoUrl(context: Context): GeneratePhotoUrl =
        ActionsDI.createGeneratePhotoUrl(context.applicationContext)

    @JvmStatic
    fun provideHasToShowChangePictureButton(): HasToShowChangePictureButton = ActionsDI.createHasToShowChangePictureButtonAction()

    @JvmStatic
    fun provideICurrentUser(): IsCurrentUser = ActionsDI.createIsCurrentUserAction()

    @JvmStatic
    fun provideIsNameInitialsEnabled(): IsNameInitialsEnabled = ActionsDI.createIsNameInitialsEnabledAction()

    @JvmStatic
    fun provideIsPhotoUrlOptimizationEnabled(): IsPhotoUrlOptimizationEnabled = ActionsDI.createIsPhotoUrlOptimizationEnabled()

    @JvmStatic
    fun provideIsProfilePictureEnabled(): IsProfilePictureEnabled = ActionsDI.createIsProfilePictureEnabledAction()

    @JvmStatic
    fun editPictureClicked(activity: Activity?, editPictureListener: EditPictureListener) {
        // This is stored even when activity is null. In that case nothing is started, but the
        // previously stored listener is still replaced.
        ListenerDI.editPictureListener = editPictureListener
        activity?.startActivity(ProfileBottomSheetActivity.createIntent(activity))
    }
}
