/*
 * Renders an avatar from the user's name initials when that feature is on and a username exists.
 * applies gates the loader, loadResource hands the profile data to NameInitialsDrawableLoader, and
 * the finished drawable comes back through notifyDrawableReady, which passes it to the configured
 * target view and listener.
 */
package com.drabenex.preguntados.avatar.presentation.provider.loader

import android.content.Context
import android.graphics.drawable.Drawable

import com.drabenex.preguntados.avatar.presentation.provider.AvatarProfileInfo
import com.drabenex.preguntados.avatar.presentation.provider.ImageLoaderConfigurations
import com.drabenex.preguntados.avatar.presentation.provider.initials.NameInitialsDrawableLoader
import com.drabenex.preguntados.profile.core.action.IsCurrentUser
import com.drabenex.preguntados.profile.core.action.IsNameInitialsEnabled

class NameInitialsImageLoader(
    configurations: ImageLoaderConfigurations,
    private val isCurrentUser: IsCurrentUser,
    private val isNameInitialsEnabled: IsNameInitialsEnabled
) : ImageLoader(configurations, isCurrentUser, isNameInitialsEnabled) {

    override fun applies(profileInfo: AvatarProfileInfo): Boolean =
        isNameInitialsEnabled() && profileInfo.username.isNullOrBlank().not()

    override fun loadResource(context: Context, profileInfo: AvatarProfileInfo) {
        NameInitialsDrawableLoader.createDrawable(
            context = context,
            isCurrentUser = isCurrentUser(profileInfo.userId),
            userId = profileInfo.userId,
            username = profileInfo.username!!,
            configurations = configurations,
            drawableListener = ::notifyDrawableReady
        )
    }

    private fun notifyDrawableReady(drawable: Drawable) {
        configurations.target?.setImageDrawable(drawable)
        configurations.listener?.onResourceReady(drawable)
    }
}
