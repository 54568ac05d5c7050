/*
 * Builds and starts a Glide load of one avatar URL from a shared ImageLoaderConfigurations.
 * showImage is the entry point and may clear the disk cache first. loadImage then chains the steps
 * in order: disk caching and placeholder, then the error image or fallback request, then the
 * listener, then the ImageView or a sized custom target. Each step takes the builder returned by
 * the step before it. defaultImage stands in wherever the configuration gives no drawable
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
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import com.drabenex.preguntados.avatar.presentation.avatar.glide.CoroutineLauncher
import com.drabenex.preguntados.avatar.presentation.provider.AvatarImageListener
import com.drabenex.preguntados.avatar.presentation.provider.ImageLoaderConfigurations

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Contains Glide-specific utilities to configure the options.
 */
class GlideConfigurator(
    private val configurations: ImageLoaderConfigurations,
    var defaultImage: Drawable? = null
) {

    /**
     * Caches both source and transformed data on disk, then sets placeholderRes. When that is
     * null, defaultImage is read at call time, so it must be set before the load starts.
     */
    fun applyPlaceholder(requestManager: RequestBuilder<Drawable>) =
        requestManager
            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
            .let { request ->
                configurations.placeholderRes
                    ?.let { resource ->
                        request.placeholder(resource)
                    }
                    ?: request.placeholder(defaultImage)
            }

    /**
     * Chooses the failure path by priority: a non-blank fallbackUrl wins over fallbackDrawable,
     * and with neither, the primary request just gets the error image. For example, a fallbackUrl
     * of only spaces together with a drawable loads the drawable on failure.
     */
    fun applySourceWithError(
        requestManager: RequestBuilder<Drawable>,
        context: Context,
        fallbackUrl: String?,
        fallbackDrawable: Drawable?
    ) =
        when {
            // The fallback runs as a separate error request that gets its own errorRes or
            // defaultImage, so that image shows only when the fallback also fails.
            fallbackUrl.isNullOrBlank().not() -> {
                requestManager.error(applyErrorImage(Glide.with(context).load(fallbackUrl), configurations))
            }

            fallbackDrawable != null -> {
                requestManager.error(applyErrorImage(Glide.with(context).load(fallbackDrawable), configurations))
            }

            else -> {
                applyErrorImage(requestManager, configurations)
            }
        }

    /**
     * Reads errorRes from the configurations argument, not from the field, so a caller may pass
     * another configuration; a null errorRes falls back to defaultImage.
     */
    fun applyErrorImage(
        requestManager: RequestBuilder<Drawable>,
        configurations: ImageLoaderConfigurations
    ): RequestBuilder<Drawable> =
        configurations
            .errorRes
            ?.let { resource -> requestManager.error(resource) }
            ?: requestManager.error(defaultImage)

    /**
     * The listener is added to the primary request after its error request was set. Both callbacks
     * return false, so Glide still hands the image or error drawable on to the target.
     */
    fun addResourceListener(
        requestManager: RequestBuilder<Drawable>,
        listener: AvatarImageListener?
    ) =
        requestManager
            .addListener(
                object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        listener?.onFailedToLoad()
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // A null resource is not reported to the listener. Without an ImageView the
                        // custom target reports the image instead.
                        if (configurations.target != null) {
                            resource?.let { drawable -> listener?.onResourceReady(drawable) }
                        }
                        return false
                    }
                }
            )

    fun intoGlideTarget(
        requestManager: RequestBuilder<Drawable>,
        configurations: ImageLoaderConfigurations
    ): Target<Drawable> {
        // With an ImageView, the result is shown there. Otherwise the image is loaded at width and
        // height, or SIZE_ORIGINAL when either is null, and only passed to the listener. On
        // success the listener is then called once, from this target.
        return configurations
            .target
            ?.let { target ->
                requestManager.into(target)
            }
            ?: requestManager.into(
                object : CustomTarget<Drawable>(
                    configurations.width ?: Target.SIZE_ORIGINAL, configurations.height ?: Target.SIZE_ORIGINAL
                ) {
                    // Runs only on a successful load. onLoadCleared has nothing to release because
                    // no view holds the drawable.
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        configurations.listener?.onResourceReady(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
    }

    /**
     * intoGlideTarget has to come last because into starts the request; every earlier step only
     * configures the builder.
     */
    fun loadImage(context: Context, url: String, fallbackUrl: String?, fallbackDrawable: Drawable?) {
        Glide.with(context)
            .load(url)
            .let { request -> applyPlaceholder(request) }
            .let { request -> applySourceWithError(request, context, fallbackUrl, fallbackDrawable) }
            .let { request ->
                addResourceListener(
                    request,
                    configurations.listener
                )
            }
            .let { request ->
                intoGlideTarget(
                    request,
                    configurations
                )
            }
    }

    /**
     * Hands over the same configurations and the current defaultImage. Reassigning defaultImage
     * here afterwards does not change the returned object.
     */
    fun optimized(): OptimizedGlideConfigurator =
        OptimizedGlideConfigurator(configurations, defaultImage)

    /**
     * Without refreshCache, the load starts right away on the calling thread. With it, the load
     * waits until clearDiskCache returns, so no old disk entries are reused.
     */
    fun showImage(context: Context, url: String, fallbackUrl: String? = null, fallbackDrawable: Drawable? = null) {
        if (configurations.refreshCache) {
            // The disk cache must be cleared off the main thread; loading then resumes on the main thread.
            CoroutineLauncher.launch(Dispatchers.IO) {
                Glide.get(context).clearDiskCache()
                // Glide needs into to be called on the main thread, which is why the load is
                // switched back here.
                withContext(Dispatchers.Main) {
                    loadImage(context, url, fallbackUrl, fallbackDrawable)
                }
            }
        } else {
            loadImage(context, url, fallbackUrl, fallbackDrawable)
        }
    }
}
