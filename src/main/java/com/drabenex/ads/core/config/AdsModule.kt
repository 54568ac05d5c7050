/*
 * Wires the ads library together and gates ads until its ad servers are ready. configure stores
 * every collaborator, then startup registers the activity lifecycle callbacks, initializes consent
 * and asks each supported server to initialize. Each server's completion raises a ready count
 * under a lock, and the module counts as ready once configure has run and that count reaches the
 * number of supported servers. Providers built by createAdProvider combine every server's ad space
 * factories with capping checks and display metric updates that share one metric store. configure
 * must run before either provider is built, because both read lateinit fields.
 */
package com.drabenex.ads.core.config

import android.app.Application
import android.util.Log
import com.drabenex.ads.core.capping.action.DefaultIsAdAllowed
import com.drabenex.ads.core.capping.action.DefaultNotifyAdShown
import com.drabenex.ads.core.capping.action.IsAdAllowed
import com.drabenex.ads.core.capping.domain.DefaultAdDisplayMetricsRepository
import com.drabenex.ads.core.capping.domain.SimpleStore
import com.drabenex.ads.core.capping.domain.SyncCappingRuleRepository
import com.drabenex.ads.core.capping.infrastructure.AdDisplayMetricsJsonCodec
import com.drabenex.ads.core.capping.infrastructure.DualAdDisplayMetricUpdater
import com.drabenex.ads.core.config.domain.AdServer
import com.drabenex.ads.core.config.domain.AdSpaceConfiguration
import com.drabenex.ads.core.config.domain.SyncAdSpaceConfigurations
import com.drabenex.ads.core.consent.ConsentManager
import com.drabenex.ads.core.consent.ConsentStatus
import com.drabenex.ads.core.space.AdProvider
import com.drabenex.ads.core.space.domain.AsyncAdProvider
import com.drabenex.ads.core.space.domain.CustomSegmentProperties
import com.drabenex.ads.core.space.domain.DynamicAdProvider
import com.drabenex.ads.core.space.domain.IEmbeddedAdSpaceFactory
import com.drabenex.ads.core.space.domain.lifecycle.ActivityLifecycleCallbacks
import com.drabenex.ads.core.space.domain.lifecycle.XAdsActivityLifecycleCallbacks
import com.drabenex.ads.core.space.infrastructure.FullscreenAdSpaceFactory
import com.drabenex.ads.core.tag.Tags
import com.drabenex.ads.core.utils.AdsLogger
import com.drabenex.ads.core.utils.CachedProperty
import kotlin.math.roundToInt

private const val TAG = "AdsModule"

class AdsModule {

    // Recomputed at most once per second
    private val readyAdServers by CachedProperty(1_000) {
        // Reads supportedServers, so it can only be evaluated after configure has assigned that
        // list.
        supportedServers.asSequence()
            .filter(ServerSupport::isReady)
            .map(ServerSupport::adServer)
            .toSet()
    }

    /**
     * Created once per module, registered with the application in startup and passed to every
     * DynamicAdProvider built here.
     */
    private val lifecycleCallbacks: ActivityLifecycleCallbacks =
        ActivityLifecycleCallbacks(XAdsActivityLifecycleCallbacks())
    private lateinit var consentStatus: ConsentStatus
    private lateinit var toggles: Tags
    private lateinit var application: Application

    private lateinit var adSpaceConfigurations: SyncAdSpaceConfigurations

    private lateinit var cappingRuleRepository: SyncCappingRuleRepository
    private lateinit var cappingRuleMetricStore: SimpleStore

    private lateinit var supportedServers: List<ServerSupport>

    private lateinit var customSegmentProperties: CustomSegmentProperties
    /**
     * Told about each server completion until the module first reports ready, then cleared so
     * later completions are not passed on.
     */
    private var initializationCallback: ((ServerSupport, Boolean) -> Unit)? = null

    /**
     * Set by the first configure and never reset; isModuleReady requires it.
     */
    private var moduleConfigured: Boolean = false

    /**
     * Counts successful server init callbacks and is changed only inside synchronized(this).
     */
    private var readyAdServersCount: Int = 0

    /**
     * Readiness and construction are passed as lambdas, so AsyncAdProvider evaluates isModuleReady
     * itself each time it calls it.
     */
    val asyncAdProvider: AdProvider by lazy {
        AsyncAdProvider(
            { isModuleReady() },
            { createAdProvider(adSpaceConfigurations, cappingRuleRepository) }
        )
    }

    val adProvider: AdProvider by lazy {
        // Only logs; the provider is still built, and reading an unassigned lateinit field throws
        // UninitializedPropertyAccessException.
        if (!moduleConfigured) {
            AdsLogger.info(TAG, "Ads module was not properly configured")
        }
        createAdProvider(adSpaceConfigurations, cappingRuleRepository)
    }

    private fun createMetricUpdater(
        cappingRuleRepository: SyncCappingRuleRepository,
        adDisplayMetricsRepository: DefaultAdDisplayMetricsRepository
    ): DualAdDisplayMetricUpdater {
        // Records each shown ad against the capping rules, stamped with the current wall-clock
        // time.
        val notifyAdShown = DefaultNotifyAdShown(cappingRuleRepository, adDisplayMetricsRepository) {
            System.currentTimeMillis()
        }
        val updater = DualAdDisplayMetricUpdater(notifyAdShown)
        return updater
    }

    internal fun createAdProvider(
        configurations: SyncAdSpaceConfigurations,
        cappingRuleRepository: SyncCappingRuleRepository
    ): DynamicAdProvider {
        val embeddedAdSpaceFactories: MutableList<IEmbeddedAdSpaceFactory> = mutableListOf()
        // Factories are appended in supportedServers order, each server contributing its whole
        // list.
        supportedServers.forEach {
            embeddedAdSpaceFactories += it.createEmbeddedAdSpacesFactories()
        }
        val fullscreenAdSpaceFactories: MutableList<FullscreenAdSpaceFactory> = mutableListOf()
        supportedServers.forEach {
            fullscreenAdSpaceFactories += it.createFullscreenAdSpaceFactories()
        }
        val jsonCodec = AdDisplayMetricsJsonCodec()
        // A new repository per provider, but it is backed by the shared cappingRuleMetricStore, so
        // the allow check and the updater read and write the same metrics.
        val adDisplayMetricsRepository = DefaultAdDisplayMetricsRepository(cappingRuleMetricStore, jsonCodec)
        val isAdAllowed = createIsAdAllowed(cappingRuleRepository, adDisplayMetricsRepository)
        val adDisplayMetricUpdater = createMetricUpdater(cappingRuleRepository, adDisplayMetricsRepository)
        val lifecycleRefactorEnabled = isLifecycleRefactorEnabled()
        // Providers built here always have ad space events disabled.
        val areAdSpaceEventsEnabled = false
        return DynamicAdProvider(
            configurations,
            isAdAllowed,
            adDisplayMetricUpdater,
            customSegmentProperties,
            embeddedAdSpaceFactories,
            fullscreenAdSpaceFactories,
            lifecycleCallbacks,
            lifecycleRefactorEnabled,
            areAdSpaceEventsEnabled,
        )
    }

    private fun createIsAdAllowed(
        cappingRuleRepository: SyncCappingRuleRepository,
        adDisplayMetricsRepository: DefaultAdDisplayMetricsRepository
    ): IsAdAllowed =
        object : IsAdAllowed {
            val isAdAllowed: DefaultIsAdAllowed = DefaultIsAdAllowed(
                cappingRuleRepository,
                adDisplayMetricsRepository,
                System::currentTimeMillis,
            )

            private val readyPercent: Int
                get() = (readyAdServers.size * 100.0 / supportedServers.size).roundToInt()

            private fun isConfigServerReady(adConfig: AdSpaceConfiguration): Boolean {
                val adServer = toAdServer(adConfig)

                return readyAdServers.contains(adServer)
            }

            // aps_dfp spaces are served through the dfp server
            private fun toAdServer(adConfig: AdSpaceConfiguration): AdServer {
                // valueOf throws IllegalArgumentException when the configured server string
                // matches no AdServer name.
                val adServer = AdServer.valueOf(adConfig.server)
                return if (adServer == AdServer.aps_dfp) {
                    AdServer.dfp
                } else {
                    adServer
                }
            }

            // Once the module is ready, only the capping rules decide; before that, a space also
            // needs its server to be ready.
            override fun invoke(adConfig: AdSpaceConfiguration): Boolean {
                return if (isModuleReady()) {
                    isAdAllowed.invoke(adConfig)
                } else {
                    // Until every server is ready, only spaces of ready servers are allowed
                    Log.i(TAG, "Ads module was not successfully initialized ($readyPercent%). Ready servers: $readyAdServers")
                    if (isConfigServerReady(adConfig)) {
                        isAdAllowed.invoke(adConfig)
                    } else {
                        false
                    }
                }
            }
        }

    /**
     * Example: with 3 servers where two report true and one false, the count stays at 2 and the
     * module never becomes ready; with an empty list it is ready as soon as configure has run.
     */
    internal fun isModuleReady(): Boolean = moduleConfigured && readyAdServersCount >= supportedServers.size

    private fun startup() {
        // Callbacks are registered before any server starts, so activities are tracked from the
        // first ad load.
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
        initializeConsent()
        initializeServers()
    }

    private fun initializeConsent() {
        ConsentManager.INSTANCE.initialize(application, consentStatus)
    }

    private fun initializeServers() {
        AdsLogger.debug(TAG, "Initializing supported servers")
        supportedServers.forEach { server ->
            server.init { initialized ->
                synchronized(this) {
                    if (initialized) readyAdServersCount += 1
                    // Passes module readiness, not this server's own result.
                    onServerInitialized(server, isModuleReady())
                }
            }
        }
    }

    internal fun onServerInitialized(
        support: ServerSupport,
        initialized: Boolean
    ) {
        // The callback receives the server that just finished and whether the whole module is now
        // ready.
        initializationCallback?.invoke(support, initialized)
        if (initialized) {
            // Runs on every completion after readiness is reached, but the caller's callback is
            // only invoked up to the first.
            notifyAsyncProviderReady()
            AdsLogger.info(TAG, "Ads module was successfully initialized. Ready servers: $readyAdServers")
            initializationCallback = null
        }
    }

    private fun isLifecycleRefactorEnabled(): Boolean =
        toggles.contains("ad_space_lifecycle_refactor_enabled")

    private fun notifyAsyncProviderReady() {
        (asyncAdProvider as? AsyncAdProvider)?.moduleReady()
    }

    fun configure(
        application: Application,
        adSpaceConfigurations: SyncAdSpaceConfigurations,
        cappingRuleRepository: SyncCappingRuleRepository,
        cappingRuleMetricStore: SimpleStore,
        supportedServers: List<ServerSupport>,
        toggles: Tags,
        customSegmentProperties: CustomSegmentProperties = CustomSegmentProperties.emptySegmentProperties,
        consentStatus: ConsentStatus = ConsentStatus.NotRequired,
        initializationCallback: (ServerSupport, Boolean) -> Unit = { _, _ -> }
    ) {
        // A repeated call still overwrites every field and runs startup again, so callbacks are
        // registered and servers initialized once more while readyAdServersCount keeps its value.
        if (!moduleConfigured) {
            moduleConfigured = true
        } else {
            AdsLogger.info(TAG, "Ads module already configured")
        }
        this.application = application
        this.adSpaceConfigurations = adSpaceConfigurations
        this.cappingRuleRepository = cappingRuleRepository
        this.cappingRuleMetricStore = cappingRuleMetricStore
        this.supportedServers = supportedServers
        this.customSegmentProperties = customSegmentProperties
        this.initializationCallback = initializationCallback
        this.consentStatus = consentStatus
        this.toggles = toggles
        startup()
    }
}
