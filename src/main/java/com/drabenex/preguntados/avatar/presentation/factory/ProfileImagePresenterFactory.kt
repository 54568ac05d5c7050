/*
 * Chooses the image presenter used for profile pictures, based on the photo URL optimization flag
 * from the profile module. When the flag is on, it returns an avatar presenter with the in-memory
 * failed-URL repository and the optimized Glide configurator. Otherwise it returns a disabled
 * presenter with the plain Glide configurator.
 */
package com.drabenex.preguntados.avatar.presentation.factory

import android.content.Context
import com.drabenex.preguntados.avatar.infrastructure.repository.InMemoryFailedUrlRepository
import com.drabenex.preguntados.avatar.presentation.AvatarImagePresenter
import com.drabenex.preguntados.avatar.presentation.DisabledImagePresenter
import com.drabenex.preguntados.avatar.presentation.ImagePresenter
import com.drabenex.preguntados.avatar.presentation.provider.configurator.GlideConfigurator
import com.drabenex.preguntados.avatar.presentation.provider.configurator.OptimizedGlideConfigurator
import com.drabenex.preguntados.profile.ProfileModule
import com.drabenex.preguntados.profile.core.action.IsPhotoUrlOptimizationEnabled

object ProfileImagePresenterFactory {

    /**
     * Only the action object is created once and cached. The flag value itself is obtained by
     * invoking the action.
     */
    private val isPhotoUrlOptimizationEnabled: IsPhotoUrlOptimizationEnabled by lazy {
        createIsPhotoUrlOptimizationEnabled()
    }

    internal fun createPresenter(
        context: Context,
        glideConfigurator: GlideConfigurator,
        optimizedGlideConfigurator: OptimizedGlideConfigurator
    ): ImagePresenter {
        // The action is invoked on every call. A presenter created after the flag changes
        // therefore takes the other branch.
        return if (isPhotoUrlOptimizationEnabled()) {
            AvatarImagePresenter(
                context,
                InMemoryFailedUrlRepository,
                optimizedGlideConfigurator
            )
        } else {
            DisabledImagePresenter(
                context,
                glideConfigurator
            )
        }
    }

    private fun createIsPhotoUrlOptimizationEnabled() = ProfileModule.provideIsPhotoUrlOptimizationEnabled()
}
