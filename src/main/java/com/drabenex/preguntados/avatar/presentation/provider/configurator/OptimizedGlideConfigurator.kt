/*
 * Builds and starts Glide requests for avatar images according to an ImageLoaderConfigurations.
 * showImage is the entry point: it may first clear the disk cache, then calls loadImage. loadImage
 * chains applyPlaceholder, loadWithFallback, addResourceListener and intoGlideTarget, so
 * placeholder, error and fallback requests are set before any listener or target. The listeners
 * report results to an AvatarImageListener and record failed URLs in InMemoryFailedUrlRepository.
 * defaultImage stands in for the placeholder or error image when the configurations give no
 * resource.
 */
package com.drabenex.preguntados.avatar.presentation.provider.configurator

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.drabenex.preguntados.avatar.infrastructure.repository.InMemoryFailedUrlRepository
import com.drabenex.preguntados.avatar.presentation.avatar.glide.CoroutineLauncher
import com.drabenex.preguntados.avatar.presentation.provider.AvatarImageListener
import com.drabenex.preguntados.avatar.presentation.provider.ImageLoaderConfigurations
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * defaultImage is read each time a request is built, so changing it affects only requests built
 * afterwards.
 */
class OptimizedGlideConfigurator(
    private val configurations: ImageLoaderConfigurations,
    var defaultImage: Drawable? = null
) {
    /**
     * Every request built here caches with DiskCacheStrategy.ALL. A configured placeholderRes
     * takes precedence over defaultImage.
     */
    fun applyPlaceholder(builder: RequestBuilder<Drawable>): RequestBuilder<Drawable> =
        builder.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).run {
            configurations.placeholderRes?.let {
                placeholder(it)
            } ?: placeholder(defaultImage)
        }

    fun addEmptyPhotoListener(
        builder: RequestBuilder<Drawable>,
        listener: AvatarImageListener?
    ): RequestBuilder<Drawable> =
        builder.addListener(object : RequestListener<Drawable> {
            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // Without an ImageView the custom target reports the image instead.
                if (resource != null && configurations.target != null) listener?.onResourceReady(resource)
                // Returning false leaves the event unhandled, so Glide still delivers the resource
                // or failure to the target.
                return false
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                listener?.onFailedToLoad()
                return false
            }
        })

    /**
     * A non-blank fallbackUrl wins over fallbackDrawable. For example, a fallbackUrl of " " is
     * blank, so a non-null fallbackDrawable is used instead. In both fallback branches the error
     * request gets its own error image, so it shows if the fallback also fails. With neither
     * fallback, the error image goes on the main builder.
     */
    fun loadWithFallback(
        builder: RequestBuilder<Drawable>,
        context: Context,
        fallbackUrl: String?,
        fallbackDrawable: Drawable?
    ): RequestBuilder<Drawable> =
        if (!fallbackUrl.isNullOrBlank()) {
            val fallbackRequest: RequestBuilder<Drawable> = Glide.with(context).load(fallbackUrl)
            // Fallback URL failures are also recorded, through addFallbackListener.
            builder.error(applyErrorImage(addFallbackListener(fallbackRequest, fallbackUrl), configurations))
        } else if (fallbackDrawable != null) {
            val fallbackRequest: RequestBuilder<Drawable> = Glide.with(context).load(fallbackDrawable)
            builder.error(applyErrorImage(fallbackRequest, configurations))
        } else {
            applyErrorImage(builder, configurations)
        }

    /**
     * The configurations parameter shadows the class property, and every call in this class passes
     * that same property.
     */
    fun applyErrorImage(
        builder: RequestBuilder<Drawable>,
        configurations: ImageLoaderConfigurations
    ): RequestBuilder<Drawable> = configurations.errorRes?.let {
        builder.error(it)
    } ?: builder.error(defaultImage)

    /**
     * Records only a failed fallback URL and never notifies the AvatarImageListener.
     */
    fun addFallbackListener(
        builder: RequestBuilder<Drawable>,
        url: String
    ) = builder.addListener(object : RequestListener<Drawable> {
        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean = false

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            InMemoryFailedUrlRepository.save(url)
            return false
        }
    })

    fun addResourceListener(
        builder: RequestBuilder<Drawable>,
        listener: AvatarImageListener?,
        url: String
    ) = builder.addListener(object : RequestListener<Drawable> {
        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // Only reports when a target is configured. Otherwise the CustomTarget in
            // intoGlideTarget reports, which avoids a double callback.
            if (resource != null && configurations.target != null) listener?.onResourceReady(resource)
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            // The url is saved before the listener is told, so the failure is recorded even if the
            // listener throws.
            InMemoryFailedUrlRepository.save(url)
            listener?.onFailedToLoad()
            return false
        }
    })

    /**
     * Without a configured target, a CustomTarget is used. A missing width or height becomes
     * SIZE_ORIGINAL, e.g. width 100 and no height gives 100 × SIZE_ORIGINAL.
     */
    fun intoGlideTarget(
        builder: RequestBuilder<Drawable>,
        configurations: ImageLoaderConfigurations
    ): Target<Drawable> = configurations.target?.let {
        builder.into(it)
    } ?: builder.into(
        object : CustomTarget<Drawable>(
            configurations.width ?: Target.SIZE_ORIGINAL,
            configurations.height ?: Target.SIZE_ORIGINAL
        ) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                configurations.listener?.onResourceReady(resource)
            }

            // The custom target holds no view, so there is nothing to reset on clear.
            override fun onLoadCleared(placeholder: Drawable?) = Unit
        }
    )

    /**
     * Loads the drawable with no placeholder, error image or failed-URL recording.
     */
    fun showDefaultImage(
        context: Context,
        drawable: Drawable?
    ) {
        val request: RequestBuilder<Drawable> = Glide.with(context).load(drawable)
        intoGlideTarget(addEmptyPhotoListener(request, configurations.listener), configurations)
    }

    fun loadImage(
        context: Context,
        url: String,
        fallbackUrl: String?,
        fallbackDrawable: Drawable?
    ) {
        // A blank url skips the network entirely, and fallbackUrl is then ignored.
        if (url.isBlank()) {
            showDefaultImage(context, fallbackDrawable)
        } else {
            val request: RequestBuilder<Drawable> = Glide.with(context).load(url)
            // into is called last because it starts the request, so every option must already be
            // on the builder.
            intoGlideTarget(
                addResourceListener(
                    loadWithFallback(applyPlaceholder(request), context, fallbackUrl, fallbackDrawable),
                    configurations.listener,
                    url
                ),
                configurations
            )
        }
    }

    fun showImage(
        context: Context,
        url: String,
        fallbackUrl: String? = null,
        fallbackDrawable: Drawable? = null
    ) {
        // refreshCache clears Glide's entire disk cache, not just this url. Glide needs
        // clearDiskCache off the main thread and into on the main thread, hence the dispatcher
        // switch.
        if (configurations.refreshCache) {
            // The disk cache is cleared in the background, then the image is loaded on the main thread
            CoroutineLauncher.launch(Dispatchers.IO) {
                Glide.get(context).clearDiskCache()
                withContext(Dispatchers.Main) {
                    loadImage(context, url, fallbackUrl, fallbackDrawable)
                }
            }
        } else {
            loadImage(context, url, fallbackUrl, fallbackDrawable)
        }
    }
}
