/*
 * Provides an AssetsProvider that never looks anything up: every call shows or returns the
 * caller's default. It uses the same presenters as the coroutine provider, with a
 * DummyTrackerService in place of real tracking. Ids are accepted and ignored, and every preload
 * variant finishes at once with Success, so callers can run without dynamic assets.
 */
package com.drabenex.preguntados.dynamicassets.infrastructure.provider

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.drabenex.preguntados.dynamicassets.infrastructure.AssetsProvider
import com.drabenex.preguntados.dynamicassets.infrastructure.AssetsProvider.PreloadResult.Success
import com.drabenex.preguntados.dynamicassets.infrastructure.data.Gradient
import com.drabenex.preguntados.dynamicassets.infrastructure.data.Text
import com.drabenex.preguntados.dynamicassets.presenter.AndroidGradientPresenter
import com.drabenex.preguntados.dynamicassets.presenter.AndroidTextPresenter
import com.drabenex.preguntados.dynamicassets.presenter.GlideImagePresenter
import com.drabenex.preguntados.dynamicassets.presenter.RepositoryBitmapPresenter
import com.drabenex.preguntados.dynamicassets.presenter.transformation.Transformation

class DummyAssetsProvider(private val applicationContext: Context) : AssetsProvider {

    override fun showImage(imageView: ImageView, id: String, defaultImage: Int, transformations: Transformation?) {
        // The id is ignored, and the presenter is told to show the default resource directly.
        val glidePresenter = GlideImagePresenter(DummyTrackerService(), applicationContext, imageView, transformations)
        glidePresenter.showDefaultImage(defaultImage)
    }

    override fun showBackgroundGradient(view: View, id: String, defaultGradient: Gradient) {
        val gradientPresenter = AndroidGradientPresenter(view)
        gradientPresenter.showGradient(defaultGradient)
    }

    override fun showPattern(imageView: ImageView, id: String, defaultPattern: Int, transformations: Transformation?) {
        // Patterns go through GlideImagePresenter here, not the pattern presenter, and also show
        // only the default.
        val glidePresenter = GlideImagePresenter(DummyTrackerService(), applicationContext, imageView, transformations)
        glidePresenter.showDefaultImage(defaultPattern)
    }

    override fun showText(textView: TextView, id: String, defaultText: Text) {
        val androidTextPresenter = AndroidTextPresenter(textView)
        androidTextPresenter.showText(defaultText)
    }

    /**
     * Declared non-null here, unlike the Bitmap? returned by CoroutineAssetsProvider.
     */
    override suspend fun getBitmap(id: String, defaultId: Int): Bitmap {
        return RepositoryBitmapPresenter(DummyTrackerService(), applicationContext).getDefaultBitmap(defaultId)
    }

    /**
     * alpha is ignored, so the default colour comes back unchanged.
     */
    override fun getColor(id: String, alpha: Float, defaultColor: Int): Int = defaultColor

    override fun getText(id: String, defaultText: Text): String = defaultText.text

    override suspend fun preload() = Unit

    /**
     * Always Default, so callers load the JSON from defaultPath.
     */
    override fun getJson(id: String, defaultPath: String): AssetsProvider.JsonAssetResult =
        AssetsProvider.JsonAssetResult.Default(defaultPath)

    override suspend fun preloadWithQueue(): AssetsProvider.PreloadResult {
        return Success
    }

    override suspend fun preloadWithResult(): AssetsProvider.PreloadResult {
        return Success
    }
}
