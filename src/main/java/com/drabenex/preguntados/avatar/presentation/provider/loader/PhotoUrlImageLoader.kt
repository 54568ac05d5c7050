/*
 * Loads a profile photo from its stored URL, plus an optional Facebook URL, for users that have
 * both a username and a photo URL. loadResource passes a callback to the inherited
 * loadInitialsOrDefault. The drawable that callback receives becomes the default image on both
 * Glide configurators, and a presenter built from those configurators then shows the photo. Both
 * configurators are fields of this loader, so each callback run overwrites their default image.
 */
package com.drabenex.preguntados.avatar.presentation.provider.loader

import android.content.Context
import android.graphics.drawable.Drawable

import com.drabenex.preguntados.avatar.presentation.factory.ProfileImagePresenterFactory
import com.drabenex.preguntados.avatar.presentation.provider.AvatarProfileInfo
import com.drabenex.preguntados.avatar.presentation.provider.ImageLoaderConfigurations
import com.drabenex.preguntados.avatar.presentation.provider.configurator.FacebookUrlConfigurator
import com.drabenex.preguntados.avatar.presentation.provider.configurator.GlideConfigurator
import com.drabenex.preguntados.profile.core.action.IsCurrentUser
import com.drabenex.preguntados.profile.core.action.IsNameInitialsEnabled

class PhotoUrlImageLoader(
    configurations: ImageLoaderConfigurations,
    isCurrentUser: IsCurrentUser,
    isNameInitialsEnabled: IsNameInitialsEnabled,
    private val glideConfigurator: GlideConfigurator,
    private val facebookUrlConfigurator: FacebookUrlConfigurator
) : ImageLoader(configurations, isCurrentUser, isNameInitialsEnabled) {

    /**
     * Created once per loader from glideConfigurator, and handed to every presenter together with
     * it.
     */
    private val optimizedGlideConfigurator = glideConfigurator.optimized()

    override fun applies(profileInfo: AvatarProfileInfo): Boolean =
        profileInfo.username.isNullOrBlank().not() && profileInfo.photoUrl.isNullOrBlank().not()

    override fun loadResource(context: Context, profileInfo: AvatarProfileInfo) {
        loadInitialsOrDefault(context, profileInfo) {
            // Set before presentPhoto, so the presenter is created from configurators that already
            // hold this drawable as their default.
            setDefaultImage(it)
            val facebookUrl = getFacebookUrl(profileInfo)
            presentPhoto(context, profileInfo, facebookUrl, it)
        }
    }

    fun getFacebookUrl(profileInfo: AvatarProfileInfo) =
        if (profileInfo.facebookId.isNullOrBlank().not()) {
            facebookUrlConfigurator.createUrl(profileInfo.facebookId)
        } else {
            ""
        }

    fun presentPhoto(
        context: Context,
        profileInfo: AvatarProfileInfo,
        facebookUrl: String,
        drawable: Drawable
    ) {
        val imagePresenter = ProfileImagePresenterFactory
            .createPresenter(context, glideConfigurator, optimizedGlideConfigurator)
        imagePresenter.present(
            profileInfo.photoUrl!!,
            facebookUrl,
            drawable
        )
    }

    private fun setDefaultImage(drawable: Drawable) {
        glideConfigurator.defaultImage = drawable
        optimizedGlideConfigurator.defaultImage = drawable
    }
}
