/*
 * Loads a user's avatar from Facebook when both a username and a Facebook id are present. It first
 * obtains the initials drawable, or the bundled default, through the base class. It then stores
 * that drawable as the default image on both Glide configurators, builds the profile picture URL,
 * and hands both to a presenter. Because the initials path can deliver twice, these steps can run
 * twice per load.
 */
package com.drabenex.preguntados.avatar.presentation.provider.loader

import android.content.Context
import android.graphics.drawable.Drawable
import com.drabenex.preguntados.avatar.presentation.factory.ProfileImagePresenterFactory
import com.drabenex.preguntados.avatar.presentation.provider.AvatarProfileInfo
import com.drabenex.preguntados.avatar.presentation.provider.ImageLoaderConfigurations
import com.drabenex.preguntados.avatar.presentation.provider.configurator.FacebookUrlConfigurator
import com.drabenex.preguntados.avatar.presentation.provider.configurator.GlideConfigurator
import com.drabenex.preguntados.avatar.presentation.provider.configurator.OptimizedGlideConfigurator
import com.drabenex.preguntados.profile.core.action.IsCurrentUser
import com.drabenex.preguntados.profile.core.action.IsNameInitialsEnabled

class FacebookImageLoader(
    configurations: ImageLoaderConfigurations,
    isCurrentUser: IsCurrentUser,
    isNameInitialsEnabled: IsNameInitialsEnabled,
    private val glideConfigurator: GlideConfigurator,
    private val facebookUrlConfigurator: FacebookUrlConfigurator,
) : ImageLoader(
    configurations,
    isCurrentUser,
    isNameInitialsEnabled
) {

    /**
     * Derived once at construction from the regular configurator; setDefaultImage gives both the
     * same default image.
     */
    private val optimizedGlideConfigurator: OptimizedGlideConfigurator = glideConfigurator.optimized()

    override fun applies(profileInfo: AvatarProfileInfo): Boolean =
        !profileInfo.username.isNullOrBlank() && !profileInfo.facebookId.isNullOrBlank()

    override fun loadResource(context: Context, profileInfo: AvatarProfileInfo) {
        loadInitialsOrDefault(context, profileInfo) { defaultDrawable ->
            setDefaultImage(defaultDrawable)
            // The !! holds because applies only accepts a non-blank facebookId, so loadResource
            // must follow a true applies.
            presentUrl(
                context,
                facebookUrlConfigurator.createUrl(profileInfo.facebookId!!),
                defaultDrawable
            )
        }
    }

    private fun setDefaultImage(drawable: Drawable) {
        glideConfigurator.defaultImage = drawable
        optimizedGlideConfigurator.defaultImage = drawable
    }

    private fun presentUrl(context: Context, url: String, defaultDrawable: Drawable) {
        ProfileImagePresenterFactory.createPresenter(
            context,
            glideConfigurator,
            optimizedGlideConfigurator
        ).present(
            url = url,
            drawable = defaultDrawable
        )
    }
}
