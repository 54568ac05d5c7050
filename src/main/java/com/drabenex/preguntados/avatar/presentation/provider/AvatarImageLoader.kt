/*
 * Builder that collects display options and then loads a user's avatar through the first matching
 * image loader. Calls such as displayIn, size, placeholder and type set fields and return the same
 * instance for chaining. Each show packs the user's identity into an AvatarProfileInfo. loadAvatar
 * then takes the loaders from ImageLoaders in priority order and gives the info to the first
 * loader whose applies accepts it. The options are copied into a new ImageLoaderConfigurations on
 * every load, so they must be set before show to take effect.
 */
package com.drabenex.preguntados.avatar.presentation.provider

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.drabenex.preguntados.avatar.presentation.provider.loader.ImageLoader
import com.drabenex.preguntados.avatar.presentation.provider.loader.ImageLoaders
import java.lang.ref.WeakReference

class AvatarImageLoader private constructor(context: Context?) {

    private var target: ImageView? = null
    private var width: Int? = null
    private var height: Int? = null
    @DrawableRes
    private var placeholderRes: Int? = null
    @DrawableRes
    private var errorRes: Int? = null
    /**
     * Defaults: small icon type, custom-avatar check on and no cache refresh.
     */
    private var type: AvatarType = AvatarType.SMALL_ICON
    private var refreshCache: Boolean = false
    private var checkForCustomAvatar: Boolean = true
    /**
     * Held weakly. If the context has been collected or was null from the start, every load does
     * nothing.
     */
    private val contextRef: WeakReference<Context?> = WeakReference(context)
    private var listener: AvatarImageListener? = null

    fun show(userId: String, username: String?) {
        show(userId, username, null, null)
    }

    fun show(userId: String, username: String?, facebookId: String?) {
        show(userId, username, facebookId, null)
    }

    fun show(
        userId: String,
        username: String?,
        facebookId: String?,
        photoUrl: String?
    ) {
        val avatarProfileInfo = AvatarProfileInfo(userId, username, facebookId, photoUrl)
        loadAvatar(avatarProfileInfo)
    }

    /**
     * Builds a new configuration on each call, so changing an option after one show affects only
     * later shows.
     */
    fun getImageLoaders(context: Context): List<ImageLoader> {
        val configurations = ImageLoaderConfigurations(
            target,
            placeholderRes,
            errorRes,
            width,
            height,
            type,
            checkForCustomAvatar,
            refreshCache,
            listener
        )
        return ImageLoaders.getOrderByPriority(context, configurations)
    }

    fun addListener(avatarImageListener: AvatarImageListener): AvatarImageLoader {
        this.listener = avatarImageListener
        return this
    }

    fun loadAvatar(avatarProfileInfo: AvatarProfileInfo) {
        // Loaders are tried in priority order and only the first one that applies loads. If none
        // applies, nothing is loaded.
        contextRef.get()?.let { context ->
            getImageLoaders(context).find {
                it.applies(avatarProfileInfo)
            }?.loadResource(context, avatarProfileInfo)
        }
    }

    fun disableCustomAvatar(): AvatarImageLoader = apply { checkForCustomAvatar = false }

    fun displayIn(view: ImageView): AvatarImageLoader {
        this.target = view
        return this
    }

    fun enableCustomAvatar(): AvatarImageLoader = apply { checkForCustomAvatar = true }

    fun error(@DrawableRes error: Int): AvatarImageLoader =
        apply { errorRes = error }

    fun placeholder(@DrawableRes placeholder: Int): AvatarImageLoader =
        apply { placeholderRes = placeholder }

    /**
     * No method sets this back to false, so it stays on for every later show on this instance.
     */
    fun refreshCache(): AvatarImageLoader {
        refreshCache = true
        return this
    }

    fun size(width: Int, height: Int): AvatarImageLoader {
        this.width = width
        this.height = height
        return this
    }

    fun type(type: AvatarType): AvatarImageLoader {
        this.type = type
        return this
    }

    companion object {
        @JvmStatic
        fun with(context: Context): AvatarImageLoader {
            return AvatarImageLoader(context)
        }

        @JvmStatic
        fun with(fragment: Fragment): AvatarImageLoader = AvatarImageLoader(fragment.context)

        @JvmStatic
        fun with(fragmentActivity: FragmentActivity): AvatarImageLoader =
            with(fragmentActivity as Context)

        @JvmStatic
        fun with(view: View): AvatarImageLoader = with(view.context)
    }
}
