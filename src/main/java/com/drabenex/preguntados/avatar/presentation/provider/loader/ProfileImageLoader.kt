/*
 * Loads a profile picture when a username exists and the profile-picture feature is on, even if no
 * photo URL is stored. loadResource first settles the photo URL, the Facebook URL and a single
 * presenter. It then passes a callback to the inherited loadInitialsOrDefault. The drawable that
 * callback receives is set as the default image on both Glide configurators before the presenter
 * is asked to show the photo.
 */
package com.drabenex.preguntados.avatar.presentation.provider.loader

import android.content.Context
import android.graphics.drawable.Drawable

import com.drabenex.preguntados.avatar.presentation.factory.ProfileImagePresenterFactory
import com.drabenex.preguntados.avatar.presentation.provider.AvatarProfileInfo
import com.drabenex.preguntados.avatar.presentation.provider.ImageLoaderConfigurations
import com.drabenex.preguntados.avatar.presentation.provider.configurator.FacebookUrlConfigurator
import com.drabenex.preguntados.avatar.presentation.provider.configurator.GlideConfigurator
import com.drabenex.preguntados.profile.core.action.GeneratePhotoUrl
import com.drabenex.preguntados.profile.core.action.IsCurrentUser
import com.drabenex.preguntados.profile.core.action.IsNameInitialsEnabled
import com.drabenex.preguntados.profile.core.action.IsProfilePictureEnabled

class ProfileImageLoader(
    configurations: ImageLoaderConfigurations,
    isCurrentUser: IsCurrentUser,
    isNameInitialsEnabled: IsNameInitialsEnabled,
    private val isProfilePictureEnabled: IsProfilePictureEnabled,
    private val generatePhotoUrl: GeneratePhotoUrl,
    private val glideConfigurator: GlideConfigurator,
    private val facebookUrlConfigurator: FacebookUrlConfigurator
) : ImageLoader(configurations, isCurrentUser, isNameInitialsEnabled) {

    private val optimizedGlideConfigurator = glideConfigurator.optimized()

    override fun applies(profileInfo: AvatarProfileInfo): Boolean =
        profileInfo.username.isNullOrBlank().not() && isProfilePictureEnabled()

    override fun loadResource(context: Context, profileInfo: AvatarProfileInfo) {
        // A stored non-blank photoUrl is used as is; otherwise the URL comes from generatePhotoUrl
        // for the userId. For example, a photoUrl of "" or "  " leads to generatePhotoUrl(userId).
        val photoUrl = if (profileInfo.photoUrl.isNullOrBlank().not()) {
            profileInfo.photoUrl
        } else {
            generatePhotoUrl(profileInfo.userId)
        }
        // A missing or blank facebookId gives an empty string, so present always gets a non-null
        // second argument.
        val facebookUrl = if (profileInfo.facebookId.isNullOrBlank().not()) {
            facebookUrlConfigurator.createUrl(profileInfo.facebookId)
        } else {
            ""
        }
        val imagePresenter = ProfileImagePresenterFactory
            .createPresenter(context, glideConfigurator, optimizedGlideConfigurator)
        loadInitialsOrDefault(context, profileInfo) {
            // Done inside the callback because the drawable exists only there. Both configurators
            // get it before present runs.
            setDefaultImage(it)
            imagePresenter.present(
                photoUrl!!,
                facebookUrl,
                it
            )
        }
    }

    private fun setDefaultImage(drawable: Drawable) {
        glideConfigurator.defaultImage = drawable
        optimizedGlideConfigurator.defaultImage = drawable
    }
}
