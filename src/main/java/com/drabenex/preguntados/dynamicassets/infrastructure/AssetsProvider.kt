package com.drabenex.preguntados.dynamicassets.infrastructure

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.drabenex.preguntados.dynamicassets.infrastructure.data.Gradient
import com.drabenex.preguntados.dynamicassets.infrastructure.data.Text
import com.drabenex.preguntados.dynamicassets.presenter.transformation.Transformation

/**
 * Exposes remote assets to views, with each lookup falling back to a caller-supplied default.
 */
interface AssetsProvider {
    /**
     * Populates internal cache from remote backend.
     */
    suspend fun preload()

    /**
     * Populates internal cache from remote backend returning result.
     */
    suspend fun preloadWithResult(): PreloadResult

    /**
     * Populates internal cache from remote backend adding the process to a queue.
     */
    suspend fun preloadWithQueue(): PreloadResult

    /**
     * Retrieves and sets as [ImageView] background drawable the asset identified by [feature] name
     *
     * @param view         An [ImageView] where the drawable will be shown
     * @param feature        The asset name
     * @param defaultDrawable A drawable resource ID to be used when no asset was found for [feature]
     */
    fun showImage(view: ImageView, feature: String, defaultDrawable: Int,
                           transformation: Transformation? = null)

    /**
     * Retrieves and sets as [ImageView] background drawable the asset identified by [feature] name
     *
     * @param view         An [ImageView] where the drawable will be shown
     * @param feature        The asset name
     * @param defaultDrawable A drawable resource ID to be used when no asset was found for [feature]
     */
    fun showPattern(view: ImageView, feature: String, defaultDrawable: Int,
                             transformation: Transformation? = null)

    /**
     * Retrieves and sets as [TextView] text the asset identified by [feature]
     *
     * @param view           A [TextView] where the text will be shown
     * @param feature          The asset name
     * @param defaultText A text to be used when no asset was found for [feature]
     */
    fun showText(view: TextView, feature: String, defaultText: Text)

    /**
     * Retrieves asset identified by [feature] name and returns its string representation.
     *
     * @param feature          The asset name
     * @param defaultText A text to be used when no asset was found for [feature]
     *
     * @return             the string representation of the asset or of the default text
     */
    fun getText(feature: String, defaultText: Text): String

    /**
     * Retrieves and sets as [View] background drawable the asset identified by [feature] name
     *
     * @param view         A [View] where the drawable will be shown
     * @param feature        The asset name
     * @param defaultGradient A gradient to be used as background when no asset was found
     * for [feature]
     */
    fun showBackgroundGradient(view: View, feature: String, defaultGradient: Gradient)

    /**
     * Retrieves asset identified by [feature] name and returns a color identifier.
     * @param feature          The asset name
     * @param opacity          The opacity to be applied to the color
     * @param defaultColorId A color resource id to be used when no asset was found
     * for [feature]
     */
    fun getColor(feature: String, opacity: Float, defaultColorId: Int): Int

    /**
     * Retrieves asset identified by [feature] name and returns it as a Bitmap
     */
    suspend fun getBitmap(feature: String, defaultDrawable: Int): Bitmap?

    /**
     * Retrieves asset identified by [feature] name and returns a Json path
     */
    fun getJson(feature: String, defaultJsonPath: String): JsonAssetResult

    /**
     * Fail carries the Throwable as a value, so callers branch with an exhaustive when.
     */
    sealed class PreloadResult {
        /**
         * Preload successfully cached server assets
         */
        object Success : PreloadResult()

        /**
         * Failed to preload assets from server.
         *
         * @param[error] The throwable that was produced
         */
        class Fail(val error: Throwable) : PreloadResult()

    }

    /**
     * The subtype tells where the JSON comes from, so callers must branch on it before loading.
     */
    sealed class JsonAssetResult {
        /**
         * Holds a remote URL.
         */
        class Dynamic(val url: String): JsonAssetResult()

        /**
         * Holds a path rather than a URL, so it cannot be loaded the same way as Dynamic.
         */
        class Default(val path: String): JsonAssetResult()
    }
}
