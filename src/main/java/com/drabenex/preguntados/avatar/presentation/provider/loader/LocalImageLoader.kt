/*
 * Falls back to a bundled avatar image, chosen by username and avatar type, for any profile with a
 * non-blank username. The drawable is set on the configured target and passed to the configured
 * listener, each only when present. If the drawable cannot be loaded, neither happens.
 */
package com.drabenex.preguntados.avatar.presentation.provider.loader

import android.content.Context
import androidx.annotation.DrawableRes
import com.drabenex.preguntados.avatar.presentation.provider.AvatarProfileInfo
import com.drabenex.preguntados.avatar.presentation.provider.ImageLoaderConfigurations
import com.drabenex.preguntados.profile.core.action.IsCurrentUser
import com.drabenex.preguntados.profile.core.action.IsNameInitialsEnabled

class LocalImageLoader(
    configurations: ImageLoaderConfigurations,
    isCurrentUser: IsCurrentUser,
    isNameInitialsEnabled: IsNameInitialsEnabled
) : ImageLoader(
    configurations,
    isCurrentUser,
    isNameInitialsEnabled
) {

    override fun applies(profileInfo: AvatarProfileInfo): Boolean = !profileInfo.username.isNullOrBlank()

    override fun loadResource(context: Context, profileInfo: AvatarProfileInfo) {
        // The !! holds only when applies returned true for this profile.
        setResourceDrawable(
            context,
            getDefaultDrawableRes(profileInfo.username!!)
        )
    }

    private fun setResourceDrawable(context: Context, @DrawableRes resource: Int) {
        loadDrawable(context, resource)?.apply {
            configurations.target?.setImageDrawable(this)
            configurations.listener?.onResourceReady(this)
        }
    }
}
