/*
 * Builds and caches one asset provider per feature, and each provider serves images, texts,
 * colors, gradients and preloading for that feature. A toggle decides between a network-backed
 * CoroutineAssetsProvider and a DummyAssetsProvider. The three-argument initialize must run before
 * any provider is built, because the context, tracker factory and toggle service are lateinit. The
 * Retrofit client, the cached service and the preload scope are created lazily on first use and
 * then shared by every provider. The show and get methods delegate to getProvider, and preload
 * runs on a background scope whose results feed isPreloadFinished.
 */
package com.drabenex.preguntados.dynamicassets

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.drabenex.preguntados.dynamicassets.core.actions.PreloadAssets
import com.drabenex.preguntados.dynamicassets.infrastructure.AssetsProvider
import com.drabenex.preguntados.dynamicassets.infrastructure.TrackerService
import com.drabenex.preguntados.dynamicassets.infrastructure.client.CachedAssetsService
import com.drabenex.preguntados.dynamicassets.infrastructure.client.InMemoryAssetResponseRepository
import com.drabenex.preguntados.dynamicassets.infrastructure.client.JsonAssetsPathsTracker
import com.drabenex.preguntados.dynamicassets.infrastructure.client.RetrofitAssetsClient
import com.drabenex.preguntados.dynamicassets.infrastructure.client.RetrofitAssetsService
import com.drabenex.preguntados.dynamicassets.infrastructure.client.dto.FiltersDTO
import com.drabenex.preguntados.dynamicassets.infrastructure.data.Gradient
import com.drabenex.preguntados.dynamicassets.infrastructure.data.ImageQuality
import com.drabenex.preguntados.dynamicassets.infrastructure.data.RequestData
import com.drabenex.preguntados.dynamicassets.infrastructure.data.Text
import com.drabenex.preguntados.dynamicassets.infrastructure.preloadObserver.DynamicAssetPreloadRequestObserver
import com.drabenex.preguntados.dynamicassets.infrastructure.preloadObserver.DynamicAssetsObserverFactory
import com.drabenex.preguntados.dynamicassets.infrastructure.provider.CoroutineAssetsProvider
import com.drabenex.preguntados.dynamicassets.infrastructure.provider.DummyAssetsProvider
import com.drabenex.preguntados.dynamicassets.infrastructure.provider.ToggleService
import com.drabenex.preguntados.dynamicassets.infrastructure.repository.GlideCacheRepository
import com.drabenex.preguntados.dynamicassets.infrastructure.repository.JsonAssetsPathsRepository
import com.drabenex.preguntados.dynamicassets.infrastructure.repository.SPGradientRepository
import com.drabenex.preguntados.dynamicassets.infrastructure.repository.SPImagesUrlRepository
import com.drabenex.preguntados.dynamicassets.infrastructure.repository.SPJsonsRepository
import com.drabenex.preguntados.dynamicassets.infrastructure.repository.SPTextRepository
import com.drabenex.preguntados.dynamicassets.presenter.transformation.Transformation
import com.drabenex.preguntados.rest.retrofit.PreguntadosRetrofitFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

/**
 * Process-wide singleton, so every field below is shared by all callers and all features.
 */
object DynamicAssetsModule : FeaturePreloader {

    /**
     * Toggle key read by isDynamicAssetsEnabled each time a provider is built.
     */
    private const val DYNAMIC_ASSETS_ENABLED = "is_dynamic_assets_enabled"
    /**
     * Passed to createClientWithTimeOut as the network timeout for asset requests.
     */
    private const val TIMEOUT_IN_SECONDS = 20L

    /**
     * Kept as a function and not a value, so each trackerService() call below asks the caller's
     * factory again; one provider build calls it several times.
     */
    private lateinit var trackerService: () -> TrackerService

    private lateinit var toggleService: ToggleService
    private lateinit var applicationContext: Context

    /**
     * Keyed by Feature.name, while preferences files are keyed by Feature.value through
     * toRequestData.
     */
    private val providers: ConcurrentMap<String, AssetsProvider> = ConcurrentHashMap()

    private val p2RetrofitFactory: PreguntadosRetrofitFactory by lazy {
        PreguntadosRetrofitFactory.withDefaultExceptionMapper()
    }

    private val retrofitAssetsService by lazy {
        buildRetrofitAssetsClient()
    }

    private val cachedAssetsService: CachedAssetsService by lazy {
        buildCachedAssetsService()
    }

    /**
     * SupervisorJob lets one failed preload end without cancelling the other preloads on this
     * scope.
     */
    private val preloadScope: CoroutineScope by lazy {
        CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }

    private lateinit var requestObserver: DynamicAssetPreloadRequestObserver

    /**
     * Written from preload coroutines on Dispatchers.Default and read from any thread, hence the
     * concurrent map.
     */
    internal val status: MutableMap<Feature, AssetsProvider.PreloadResult> = ConcurrentHashMap()

    @JvmStatic
    fun initialize(
        context: Context,
        trackerService: () -> TrackerService,
        toggleService: ToggleService
    ) {
        // Stores the application context, not the one passed in, so the singleton never holds a
        // shorter-lived context.
        this.applicationContext = context.applicationContext
        this.trackerService = trackerService
        this.toggleService = toggleService
        // Fetched from the factory at initialization, so calling initialize again replaces it.
        requestObserver = DynamicAssetsObserverFactory.dynamicAssetPreloadRequestObserver
    }

    /**
     * Sets only the context; building a provider still needs toggleService, which only the
     * three-argument overload assigns.
     */
    fun initialize(context: Context) {
        this.applicationContext = context.applicationContext
    }

    fun getProvider(feature: Feature): AssetsProvider {
        val featureName = feature.name
        // Two threads can both miss here and both build a provider; putIfAbsent keeps the first
        // one stored, and the loser returns that stored instance and drops its own.
        return providers[featureName] ?: run {
            val newProvider = getCoroutineProvider(feature)
            providers.putIfAbsent(featureName, newProvider) ?: newProvider
        }
    }

    /**
     * One preferences file per feature value, e.g. value "x" gives
     * "dynamic_assets_shared_preferences_x". All four SP repositories of that feature share it.
     */
    private fun getPreferences(requestData: RequestData) =
        applicationContext.getSharedPreferences(
            "dynamic_assets_shared_preferences_${requestData.feature}",
            Context.MODE_PRIVATE
        )

    private fun buildRetrofitAssetsClient() =
        p2RetrofitFactory.createClientWithTimeOut(
            applicationContext,
            RetrofitAssetsClient::class.java,
            AssetsConnectionConfiguration.getRestUrl(applicationContext),
            TIMEOUT_IN_SECONDS
        )

    private fun buildCachedAssetsService(): CachedAssetsService {
        // The filter sends the density bucket name so the server can pick image sizes for this
        // screen.
        val service = RetrofitAssetsService(
            retrofitAssetsService,
            FiltersDTO(applicationContext.resources.displayMetrics.resolveImageQuality().name)
        )
        return CachedAssetsService(service, InMemoryAssetResponseRepository())
    }

    /**
     * Takes the first bucket whose ceiling is not below densityDpi: 320 gives XHDPI, 400 gives
     * XXHDPI (ceiling 480), and anything above 640 falls back to HDPI.
     */
    private fun DisplayMetrics.resolveImageQuality() = when {
        densityDpi <= DisplayMetrics.DENSITY_MEDIUM -> ImageQuality.MDPI
        densityDpi <= DisplayMetrics.DENSITY_HIGH -> ImageQuality.HDPI
        densityDpi <= DisplayMetrics.DENSITY_XHIGH -> ImageQuality.XHDPI
        densityDpi <= DisplayMetrics.DENSITY_XXHIGH -> ImageQuality.XXHDPI
        densityDpi <= DisplayMetrics.DENSITY_XXXHIGH -> ImageQuality.XXXHDPI
        else -> ImageQuality.HDPI
    }

    /**
     * Builds a new provider on every call without touching the providers map. The toggle is read
     * once here, so a provider cached by getProvider keeps its enabled or dummy kind.
     */
    fun getCoroutineProvider(feature: Feature): AssetsProvider {
        val requestData = feature.toRequestData()
        return if (isDynamicAssetsEnabled()) {
            // The same preferences instance backs the repositories passed to PreloadAssets and to
            // the provider, so values written during preload are what the provider reads back.
            val sharedPreferences = getPreferences(requestData)!!
            val imagesUrlRepository = SPImagesUrlRepository(sharedPreferences)
            val gradientRepository = SPGradientRepository(sharedPreferences)
            val textRepository = SPTextRepository(sharedPreferences)
            val jsonsRepository = SPJsonsRepository(sharedPreferences)
            val preloadAssets =
                createPreloadAssets(
                    requestData,
                    imagesUrlRepository,
                    gradientRepository,
                    textRepository,
                    jsonsRepository
                )

            CoroutineAssetsProvider(
                preloadAssets,
                imagesUrlRepository,
                applicationContext,
                trackerService(),
                gradientRepository,
                textRepository,
                jsonsRepository
            )
        } else {
            DummyAssetsProvider(applicationContext)
        }
    }

    /**
     * Same construction as the Feature overload, but the raw string is used directly as the
     * RequestData feature, and the result is not cached.
     */
    fun getCoroutineProvider(feature: String): AssetsProvider {
        val requestData = RequestData(feature)
        return if (isDynamicAssetsEnabled()) {
            val sharedPreferences = getPreferences(requestData)!!
            val imagesUrlRepository = SPImagesUrlRepository(sharedPreferences)
            val gradientRepository = SPGradientRepository(sharedPreferences)
            val textRepository = SPTextRepository(sharedPreferences)
            val jsonsRepository = SPJsonsRepository(sharedPreferences)
            val preloadAssets =
                createPreloadAssets(
                    requestData,
                    imagesUrlRepository,
                    gradientRepository,
                    textRepository,
                    jsonsRepository
                )

            CoroutineAssetsProvider(
                preloadAssets,
                imagesUrlRepository,
                applicationContext,
                trackerService(),
                gradientRepository,
                textRepository,
                jsonsRepository
            )
        } else {
            DummyAssetsProvider(applicationContext)
        }
    }

    private fun createPreloadAssets(
        requestData: RequestData,
        imagesUrlRepository: SPImagesUrlRepository,
        gradientRepository: SPGradientRepository,
        textRepository: SPTextRepository,
        jsonsRepository: SPJsonsRepository
    ): PreloadAssets {
        // Every PreloadAssets shares the single lazily built cachedAssetsService and its in-memory
        // response repository. The Glide cache repository is scoped to this feature.
        return PreloadAssets(
            cachedAssetsService,
            GlideCacheRepository(
                applicationContext,
                trackerService(),
                requestData.feature
            ),
            requestData,
            imagesUrlRepository,
            trackerService(),
            gradientRepository,
            textRepository,
            jsonsRepository,
            toggleService,
            createJsonAssetsPathsRepository()
        )
    }

    /**
     * A new paths repository and tracker are built for each provider.
     */
    private fun createJsonAssetsPathsRepository(): JsonAssetsPathsRepository {
        return JsonAssetsPathsRepository(
            applicationContext, createJsonAssetsPathsTracker()
        )
    }

    private fun createJsonAssetsPathsTracker(): JsonAssetsPathsTracker {
        return JsonAssetsPathsTracker(trackerService())
    }

    private fun isDynamicAssetsEnabled(): Boolean {
        return toggleService.find(DYNAMIC_ASSETS_ENABLED)
    }

//region FeaturePreloader

    override fun preload(feature: Feature) =
        preloadScope.launch {
            // The multiple-preload toggle is read on each preload call, so it chooses between
            // preloadWithResult and preloadWithQueue per call.
            if (!isDynamicAssetsMultiplePreloadEnabled()) {
                getProvider(feature).preloadWithResult()
            } else getProvider(feature).preloadWithQueue()
                .let { status[feature] = it }
        }

    /**
     * A missing entry compares as null, so this is false until a Success result has been stored
     * for the feature.
     */
    override fun isPreloadFinished(feature: Feature) =
        status[feature] == AssetsProvider.PreloadResult.Success

    private fun isDynamicAssetsMultiplePreloadEnabled(): Boolean {
        return toggleService.find("is_dynamic_assets_multiple_preload_enabled")
    }

//endregion

    fun deleteStoredAssets() {
        // Glide's clearDiskCache has to run off the main thread, so it is launched on its own
        // scope. Clearing preferences below does not wait for it.
        CoroutineScope(Dispatchers.Default).launch {
            Glide.get(applicationContext).clearDiskCache()
        }
        // Clears each Feature's preferences file with an asynchronous apply. Providers already in
        // the providers map stay cached.
        Feature.getEntries().forEach {
            getPreferences(it.toRequestData()).edit().clear().apply()
        }
    }

    fun showImage(
        feature: Feature, imageView: ImageView, id: String,
        drawableResId: Int, transformation: Transformation? = null
    ) {
        // Like the other show and get methods, this creates and caches the feature's provider on
        // first use.
        getProvider(feature).showImage(imageView, id, drawableResId, transformation)
    }

    fun showText(feature: Feature, textView: TextView, id: String, defaultText: Text) {
        getProvider(feature).showText(textView, id, defaultText)
    }

    fun getText(feature: Feature, id: String, text: Text): String {
        return getProvider(feature).getText(id, text)
    }

    fun getColor(
        feature: Feature, id: String, defaultAlpha: Float,
        defaultColorResource: Int
    ): Int {
        return getProvider(feature).getColor(id, defaultAlpha, defaultColorResource)
    }

    fun showBackgroundGradient(
        feature: Feature,
        view: View,
        id: String, gradient: Gradient
    ) {
        getProvider(feature).showBackgroundGradient(view, id, gradient)
    }

    /**
     * Uses the feature's value, not its name, which is the key used by the providers map.
     */
    private fun Feature.toRequestData() = RequestData(value)

}
