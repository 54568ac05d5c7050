/*
 * Refreshes the locally stored dynamic assets for one feature. It fetches the asset set from the
 * service, wipes each store whose category came back empty, and stops early when every stored
 * entry already matches. Otherwise it fills the image cache, saves image and json URLs, gradients
 * and texts into their repositories, tracks the outcome and, when a toggle allows, writes a paths
 * file. On any failure the four repositories are cleared, a "fail" event is tracked and the error
 * is rethrown.
 */
package com.drabenex.preguntados.dynamicassets.core.actions

import com.drabenex.preguntados.dynamicassets.core.infrastructure.AssetsService
import com.drabenex.preguntados.dynamicassets.core.infrastructure.GradientRepository
import com.drabenex.preguntados.dynamicassets.core.infrastructure.ImageCacheRepository
import com.drabenex.preguntados.dynamicassets.core.infrastructure.ImagesUrlRepository
import com.drabenex.preguntados.dynamicassets.core.infrastructure.JsonsRepository
import com.drabenex.preguntados.dynamicassets.core.infrastructure.TextRepository
import com.drabenex.preguntados.dynamicassets.infrastructure.TrackerService
import com.drabenex.preguntados.dynamicassets.infrastructure.client.AssetsPathsRepository
import com.drabenex.preguntados.dynamicassets.infrastructure.data.Assets
import com.drabenex.preguntados.dynamicassets.infrastructure.data.RequestData
import com.drabenex.preguntados.dynamicassets.infrastructure.provider.ToggleService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PreloadAssets(
    private val assetsService: AssetsService,
    private val imageCacheRepository: ImageCacheRepository,
    private val requestData: RequestData,
    private val imagesUrlRepository: ImagesUrlRepository,
    private val trackerService: TrackerService,
    private val gradientRepository: GradientRepository,
    private val textRepository : TextRepository,
    private val jsonsRepository : JsonsRepository,
    private val toggleService: ToggleService,
    private val assetsPathsRepository: AssetsPathsRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    /**
     * The block ends with a declaration rather than an expression, so invoke yields Unit and
     * assets stays local.
     */
    suspend operator fun invoke() = withContext(dispatcher) {
        val assets = try {
            val preloadedAssets = assetsService.getAll(requestData.feature)
            preloadedAssets.also {
                val density = assetsService.density()
                // Empty categories are wiped before the cache check, and all on an empty list is
                // true, so a fully empty set counts as cached and ends here.
                if (clearEmptyAndCheckCache(preloadedAssets, density)) return@withContext
                // The image cache is filled before any URL is saved, so if populate throws, no new
                // entries are written before the catch clears the stores.
                populateImageCache(preloadedAssets)
                saveAssets(preloadedAssets)
                trackPreload(density, "preload_from_remote")
                // Paths are written after the remote event is tracked, so a failure here still
                // reaches the catch and clears the repositories just filled.
                saveAssetsPaths(preloadedAssets)
            }
        } catch (throwable: Throwable) {
            // Only the four repositories are cleared; imageCacheRepository is not touched.
            clearCache()
            trackPreload(assetsService.density(), "fail")
            throw throwable
        }
    }

    /**
     * Returns true when the fetched set matches what is stored, after deleting the stores of
     * categories that came back empty; a null jsons list counts as empty.
     */
    private fun clearEmptyAndCheckCache(
        preloadedAssets: Assets,
        density: String
    ): Boolean {
        if (preloadedAssets.images.isEmpty()) {
            trackPreload(density, "empty_images")
            imagesUrlRepository.deleteAll()
        }
        if (preloadedAssets.texts.isEmpty()) {
            trackPreload(density, "empty_text")
            textRepository.deleteAll()
        }
        if (preloadedAssets.gradient.isEmpty()) {
            trackPreload(density, "empty_gradient")
            gradientRepository.deleteAll()
        }
        if (preloadedAssets.jsons.isNullOrEmpty()) {
            trackPreload(density, "empty_jsons")
            jsonsRepository.deleteAll()
        }

        val isAlreadyCached = isCached(preloadedAssets)
        if (isAlreadyCached) {
            trackPreload(density, "preload_from_cache")
        }

        return isAlreadyCached
    }

    /**
     * Every event uses the one name tec_dyn_preload, and source tells which path was taken.
     */
    private fun trackPreload(density: String, source: String) {
        trackerService.trackWithParams(
            "tec_dyn_preload", mapOf(
                "feature" to requestData.feature,
                "density" to density,
                "source" to source
            )
        )
    }

    private fun saveAssets(assets: Assets) {
        assets.images.forEach { imagesUrlRepository.save(it.id, it.url) }
        assets.gradient.forEach { gradientRepository.save(it) }
        assets.texts.forEach { textRepository.save(it) }
        // A null jsons list saves no json entries.
        assets.jsons?.forEach { jsonsRepository.save(it.id, it.url) }
    }

    private suspend fun populateImageCache(assets: Assets) {
        imageCacheRepository.populate(assets)
    }

    // Stops at the first asset that is not cached; gradients and texts are compared by equality
    fun isCached(assets: Assets): Boolean {
        // A stored image URL of null makes the result false, and a null jsons list passes through
        // the ?: true fallback.
        return assets.images.all { asset ->
            val cachedUrl = imagesUrlRepository.get(asset.id)
            cachedUrl != null && cachedUrl == asset.url
        } && assets.gradient.all { asset ->
            gradientRepository.get(asset.id) == asset
        } && assets.texts.all { asset ->
            textRepository.get(asset.id) == asset
        } && (assets.jsons?.all { asset ->
            val cachedUrl = jsonsRepository.get(asset.id)
            cachedUrl != null && cachedUrl == asset.url
        } ?: true)
    }

    /**
     * Clears the four repositories without regard to what was fetched.
     */
    fun clearCache() {
        imagesUrlRepository.deleteAll()
        gradientRepository.deleteAll()
        textRepository.deleteAll()
        jsonsRepository.deleteAll()
    }

    private fun saveAssetsPaths(assets: Assets) {
        // When the toggle is off, no paths file is written.
        if (!toggleService.find("is_dynamic_asset_paths_cache_enabled")) return
        val imagesPaths = imageCacheRepository.getAssetsPaths(assets)
        // If two gradients share an id, associateBy keeps the last one.
        val gradientAssets = assets.gradient.associateBy { asset -> asset.id }
        assetsPathsRepository.saveFile(requestData.feature, imagesPaths, gradientAssets)
    }

}
