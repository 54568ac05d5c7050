/*
 * Builds the profile bottom-sheet view model for ViewModelProvider, creating its change-picture
 * action from the held Context and its analytics service through the DI helpers.
 */
package com.drabenex.preguntados.profile.presentation

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.profile.infrastructure.di.ActionsDI
import com.drabenex.preguntados.profile.infrastructure.di.ServicesDI

internal class ProfileBottomSheetViewModelFactory(
    private val context: Context
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * The modelClass argument is never read, so this always returns the profile bottom-sheet view
     * model.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ProfileBottomSheetViewModel(
            changePicture = ActionsDI.createChangePictureAction(context),
            analyticsService = ServicesDI.createAnalyticsService()
        ) as T
    }
}
