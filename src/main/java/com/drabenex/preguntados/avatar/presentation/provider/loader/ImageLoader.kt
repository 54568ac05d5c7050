/*
 * Base for avatar loaders: applies decides whether a loader can handle a profile, and loadResource
 * does the loading. Subclasses share two helpers. One picks a bundled drawable by avatar type and
 * username. The other passes either the name initials drawable or that bundled drawable to a
 * callback.
 */
package com.drabenex.preguntados.avatar.presentation.provider.loader

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.drabenex.preguntados.avatar.presentation.provider.AvatarProfileInfo
import com.drabenex.preguntados.avatar.presentation.provider.AvatarResourcesProvider
import com.drabenex.preguntados.avatar.presentation.provider.AvatarType
import com.drabenex.preguntados.avatar.presentation.provider.ImageLoaderConfigurations
import com.drabenex.preguntados.avatar.presentation.provider.initials.NameInitialsDrawableLoader
import com.drabenex.preguntados.profile.core.action.IsCurrentUser
import com.drabenex.preguntados.profile.core.action.IsNameInitialsEnabled

abstract class ImageLoader(
    val configurations: ImageLoaderConfigurations,
    private val isCurrentUser: IsCurrentUser,
    private val isNameInitialsEnabled: IsNameInitialsEnabled
) {

    abstract fun applies(profileInfo: AvatarProfileInfo): Boolean

    abstract fun loadResource(context: Context, profileInfo: AvatarProfileInfo)

    @DrawableRes
    protected fun getDefaultDrawableRes(username: String?): Int =
        when (configurations.type) {
            AvatarType.SMALL_ICON -> {
                AvatarResourcesProvider.randomImageForUser(username)
            }
            AvatarType.BIG_IMAGE -> {
                AvatarResourcesProvider.randomProfileImageForUser(username)
            }
        }

    protected fun loadDrawable(context: Context, @DrawableRes res: Int) =
        ContextCompat.getDrawable(context, res)

    protected fun loadInitialsOrDefault(
        context: Context,
        profileInfo: AvatarProfileInfo,
        onResourceReady: (Drawable) -> Unit
    ) {
        // Initials need the feature flag and a non-blank username; otherwise the bundled drawable
        // is used. The initials path can invoke the callback twice when the target is not laid out
        // yet.
        if (isNameInitialsEnabled() && !profileInfo.username.isNullOrBlank()) {
            NameInitialsDrawableLoader.createDrawable(
                context,
                isCurrentUser(profileInfo.userId),
                profileInfo.userId,
                profileInfo.username,
                configurations
            ) { nameInitialsDrawable ->
                onResourceReady(nameInitialsDrawable)
            }
        } else {
            // If getDrawable returns null, the callback is never invoked and the caller receives
            // nothing.
            loadDrawable(
                context,
                getDefaultDrawableRes(profileInfo.username)
            )?.let { defaultDrawable ->
                onResourceReady(defaultDrawable)
            }
        }
    }
}
