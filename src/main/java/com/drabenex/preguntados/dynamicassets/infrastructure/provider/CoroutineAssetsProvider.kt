/*
 * Implements AssetsProvider by building a new action object for each request and invoking it with
 * the asset id and a fallback. Each action gets the shared repositories and tracker, plus a
 * presenter bound to the given view or context. Display calls return nothing and leave the
 * presenter to update the view, while getColor, getText and getJson return values directly and
 * getBitmap suspends. There are three ways to preload: preload runs PreloadAssets as is,
 * preloadWithResult wraps its outcome, and preloadWithQueue lets concurrent callers share one
 * running preload through the preloadReady flag and the shared flow.
 */
package com.drabenex.preguntados.dynamicassets.infrastructure.provider

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.drabenex.preguntados.dynamicassets.core.actions.GetBitmap
import com.drabenex.preguntados.dynamicassets.core.actions.GetColor
import com.drabenex.preguntados.dynamicassets.core.actions.GetGradient
import com.drabenex.preguntados.dynamicassets.core.actions.GetImageUrl
import com.drabenex.preguntados.dynamicassets.core.actions.GetText
import com.drabenex.preguntados.dynamicassets.core.actions.PreloadAssets
import com.drabenex.preguntados.dynamicassets.core.actions.ShowText
import com.drabenex.preguntados.dynamicassets.core.infrastructure.GradientRepository
import com.drabenex.preguntados.dynamicassets.core.infrastructure.ImagesUrlRepository
import com.drabenex.preguntados.dynamicassets.core.infrastructure.JsonsRepository
import com.drabenex.preguntados.dynamicassets.core.infrastructure.TextRepository
import com.drabenex.preguntados.dynamicassets.infrastructure.AssetsProvider
import com.drabenex.preguntados.dynamicassets.infrastructure.AssetsProvider.PreloadResult.Success
import com.drabenex.preguntados.dynamicassets.infrastructure.TrackerService
import com.drabenex.preguntados.dynamicassets.infrastructure.data.Gradient
import com.drabenex.preguntados.dynamicassets.infrastructure.data.Text
import com.drabenex.preguntados.dynamicassets.infrastructure.parser.AndroidColorParser
import com.drabenex.preguntados.dynamicassets.presenter.AndroidGradientPresenter
import com.drabenex.preguntados.dynamicassets.presenter.AndroidTextPresenter
import com.drabenex.preguntados.dynamicassets.presenter.GlideImagePresenter
import com.drabenex.preguntados.dynamicassets.presenter.GlidePatternPresenter
import com.drabenex.preguntados.dynamicassets.presenter.RepositoryBitmapPresenter
import com.drabenex.preguntados.dynamicassets.presenter.transformation.Transformation

import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first

/**
 * The flow is how preloadWithQueue hands the outcome of a running preload to callers that arrived
 * while it ran. It can be injected, and by default it is a MutableSharedFlow with no replay, so
 * only callers already suspended in first() receive an emitted result.
 */
class CoroutineAssetsProvider(private val preloadAssets: PreloadAssets,
                              private val imagesUrlRepository: ImagesUrlRepository,
                              private val context: Context,
                              private val trackerClient: TrackerService,
                              private val gradientRepository: GradientRepository,
                              private val textRepository: TextRepository,
                              private val jsonsRepository: JsonsRepository,
                              private val flow: MutableSharedFlow<AssetsProvider.PreloadResult> = MutableSharedFlow()) : AssetsProvider {

    /**
     * The Glide presenter also gets the tracker and context; defaultImage is passed to GetImageUrl
     * as the resource to fall back on.
     */
    override fun showImage(imageView: ImageView, id: String, defaultImage: Int, transformations: Transformation?) {
        GetImageUrl(imagesUrlRepository,
                trackerClient,
                GlideImagePresenter(trackerClient, context, imageView, transformations))
                .invoke(id, defaultImage)
    }

    override fun showBackgroundGradient(view: View, id: String, defaultGradient: Gradient) {
        GetGradient(gradientRepository, AndroidGradientPresenter(view), defaultGradient).invoke(id)
    }

    /**
     * Follows the same path as showImage and differs only in using GlidePatternPresenter, so
     * patterns and images resolve through the same URL repository.
     */
    override fun showPattern(imageView: ImageView, id: String, defaultPattern: Int, transformations: Transformation?) {
        GetImageUrl(imagesUrlRepository,
                trackerClient,
                GlidePatternPresenter(trackerClient, context, imageView, transformations))
                .invoke(id, defaultPattern)
    }

    override fun showText(textView: TextView, id: String, defaultText: Text) {
        ShowText(textRepository, AndroidTextPresenter(textView), defaultText).invoke(id)
    }

    /**
     * Suspends while GetBitmap resolves the id through the repository and
     * RepositoryBitmapPresenter; the return type allows null.
     */
    override suspend fun getBitmap(id: String, defaultId: Int): Bitmap? {
        return GetBitmap(imagesUrlRepository,
                trackerClient,
                RepositoryBitmapPresenter(trackerClient, context))
                .invoke(id, defaultId)
    }

    /**
     * alpha goes to the parser rather than to GetColor, so it is applied when the stored colour is
     * parsed; defaultColor is the fallback.
     */
    override fun getColor(id: String, alpha: Float, defaultColor: Int): Int {
        return GetColor(gradientRepository, AndroidColorParser(alpha), defaultColor).invoke(id)
    }

    override fun getText(id: String, defaultText: Text): String = GetText(textRepository, defaultText).invoke(id)

    override suspend fun preload() = preloadAssets.invoke()


    /**
     * For example, an id missing from the repository gives Default(defaultPath), and the caller
     * loads the JSON from that path instead.
     */
    override fun getJson(id: String, defaultPath: String): AssetsProvider.JsonAssetResult {
        val dynamicJson = jsonsRepository.get(id)
        return if (dynamicJson != null) {
            AssetsProvider.JsonAssetResult.Dynamic(dynamicJson)
        } else {
            AssetsProvider.JsonAssetResult.Default(defaultPath)
        }
    }

    /**
     * True while preloadWithQueue has a preload in flight; it is reset before the outcome is
     * emitted on the flow.
     */
    private var preloadReady = false

    override suspend fun preloadWithQueue(): AssetsProvider.PreloadResult {
        // A preload is already running: wait for its result
        if (preloadReady) {
            return flow.first()
        }

        // Set before preloading, so calls arriving meanwhile wait on the flow instead of starting
        // a second preload. It is cleared once a preload succeeds, so later calls run a fresh
        // preload.
        preloadReady = true

        return try {
            preloadAssets.invoke()

            // The flag is cleared before emitting, so a waiter that is resumed by this emission
            // and calls again starts a new preload rather than waiting on the flow.
            val result: AssetsProvider.PreloadResult = Success
            preloadReady = false
            flow.emit(result)
            return result

        } catch (cause: CancellationException) {
            throw cause
        } catch (cause: Throwable) {
            // A failure also clears the flag and is emitted, so waiting callers get the same Fail
            // as the caller that ran the preload.
            preloadReady = false

            val result = AssetsProvider.PreloadResult.Fail(cause)
            flow.emit(result)
            return result
        }

    }

    override suspend fun preloadWithResult(): AssetsProvider.PreloadResult {
        // Runs a preload on every call, without queueing, and turns any thrown error other than
        // cancellation into Fail.
        return try {
            preloadAssets.invoke()
            Success
        } catch (cause: CancellationException) {
            throw cause
        } catch (cause: Throwable) {
            AssetsProvider.PreloadResult.Fail(cause)
        }
    }
}
