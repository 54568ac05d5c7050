/*
 * Holds the application, ad-space configurations, capping rules and server supports given once to
 * configure, which then starts the logger and calls init on each server support. On the first
 * getAdProvider call it lazily builds a DynamicAdProvider. That provider collects embedded and
 * fullscreen ad-space factories from every server support. It also wires an allowance check and a
 * display-metric updater, which share one capping-rule adapter and one metrics repository stored
 * in SharedPreferences. The check refuses ads until every server support reports ready, and
 * configure must run before the provider or lifecycle monitors are requested.
 */
package com.drabenex.ads.core.config;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.util.Log;

import com.drabenex.ads.core.domain.AdProvider;
import com.drabenex.ads.core.domain.AdSpaceConfigurations;
import com.drabenex.ads.core.domain.SyncAdSpaceConfigurationsAdapter;
import com.drabenex.ads.core.domain.capping.action.DefaultIsAdAllowed;
import com.drabenex.ads.core.domain.capping.action.DefaultNotifyAdShown;
import com.drabenex.ads.core.domain.capping.action.IsAdAllowed;
import com.drabenex.ads.core.domain.capping.domain.CappingRuleRepository;
import com.drabenex.ads.core.domain.capping.domain.DefaultAdDisplayMetricsRepository;
import com.drabenex.ads.core.domain.capping.domain.SimpleStore;
import com.drabenex.ads.core.domain.capping.domain.SyncCappingRuleRepositoryAdapter;
import com.drabenex.ads.core.domain.capping.infrastructure.AdDisplayMetricsJsonCodec;
import com.drabenex.ads.core.domain.capping.infrastructure.DualAdDisplayMetricUpdater;
import com.drabenex.ads.core.domain.capping.infrastructure.SharedPreferencesStore;
import com.drabenex.ads.core.domain.space.CustomSegmentProperties;
import com.drabenex.ads.core.infrastructure.DynamicAdProvider;
import com.drabenex.ads.core.utils.ActivityLifecycleMonitor;
import com.drabenex.ads.core.utils.AdsLogger;
import com.drabenex.ads.core.utils.LogcatLogger;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseAdsModule {
	private Application application;
	private AdSpaceConfigurations adSpaceConfigurations;
	private CappingRuleRepository cappingRuleRepository;
	private List<? extends ServerSupport> supportedServers;
	private boolean moduleConfigured;
	/**
	 * Kotlin's lazy runs this initializer at most once, on the first getAdProvider call; if it
	 * throws because configure has not run yet, nothing is cached and a later call tries again.
	 */
	private final Lazy<DynamicAdProvider> adProvider$delegate =
		   LazyKt.lazy(() -> {
			   if (!moduleConfigured) {
				   throw new RuntimeException("Ads module was not properly configured");
			   }
			   return createDynamicAdProvider(application, adSpaceConfigurations, cappingRuleRepository);
		   });

	public final void configure(
		   Application application,
		   AdSpaceConfigurations adSpaceConfigurations,
		   CappingRuleRepository cappingRuleRepository,
		   List<? extends ServerSupport> supportedServers
	) {
		// A second configure call fails here, before any field is overwritten.
		if (moduleConfigured) {
			throw new RuntimeException("Ads module already configured");
		}

		moduleConfigured = true;

		this.application = application;
		this.adSpaceConfigurations = adSpaceConfigurations;
		this.cappingRuleRepository = cappingRuleRepository;
		this.supportedServers = supportedServers;

		// The logger is set up first so the debug message in initSupportedServers goes through
		// LogcatLogger.
		initLog();
		initSupportedServers();
	}

	/**
	 * Needs configure to have run, because supportedServers is null until then and the loop would
	 * throw a NullPointerException.
	 */
	public final ActivityLifecycleMonitor createActivityLifecycleMonitor(Activity activity) {
		ActivityLifecycleMonitor monitor = new ActivityLifecycleMonitor(activity);

		for (ServerSupport support : supportedServers) {
			support.registerForLifecycleManagement(monitor);
		}

		return monitor;
	}

	public final AdProvider getAdProvider() {
		return (AdProvider)adProvider$delegate.getValue();
	}


	/**
	 * Returns false before configure, and true after configure with an empty server list;
	 * otherwise it stops at the first server that is not ready.
	 */
	private boolean areAllServersReady() {
		boolean result = false;
		if (moduleConfigured) {
			result = true;
			for (ServerSupport support : supportedServers) {
				if (!support.isReady()) {
					result = false;
					break;
				}
			}
		}

		return result;
	}

	private void initLog() {
		AdsLogger.INSTANCE.init(new LogcatLogger());
	}

	private void initSupportedServers() {
		AdsLogger.debug("AdsModule", "Initializing supported servers");
		Iterator result = supportedServers.iterator();

		while (result.hasNext()) {
			ServerSupport element = (ServerSupport) result.next();
			element.init();
		}
	}

	private DynamicAdProvider createDynamicAdProvider(
		   Application application,
		   AdSpaceConfigurations adSpaceConfigurations,
		   CappingRuleRepository cappingRuleRepository
	) {
		// Factories from all servers are concatenated in server-list order, embedded ones first,
		// then fullscreen ones in their own list.
		List embeddedAdSpacesFactories = new ArrayList();
		for (ServerSupport support : supportedServers) {
			CollectionsKt.addAll(embeddedAdSpacesFactories, support.createEmbeddedAdSpacesFactories());
		}

		List fullscreenAdSpaceFactories = new ArrayList();
		for (ServerSupport support : supportedServers) {
			CollectionsKt.addAll(fullscreenAdSpaceFactories, support.createFullscreenAdSpaceFactories());
		}

		// Kotlin default-argument constructors: the second parameter keeps its default value
		SyncCappingRuleRepositoryAdapter cappingRuleRepositoryAdapter = new SyncCappingRuleRepositoryAdapter(cappingRuleRepository, null, 2, null);
		// Uses the overridable hook, so a subclass can replace the SharedPreferences store.
		SimpleStore store = this.createSimpleStore(application);
		final DefaultAdDisplayMetricsRepository adDisplayMetricsRepository = new DefaultAdDisplayMetricsRepository(store, new AdDisplayMetricsJsonCodec());
		// The capping adapter and metrics repository built above are passed to both the allowance
		// check and the metric updater, so the two work on the same instances.
		return new DynamicAdProvider(new SyncAdSpaceConfigurationsAdapter(adSpaceConfigurations, null, 2, null), this.createIsAdAllowed(cappingRuleRepositoryAdapter, adDisplayMetricsRepository), this.createAdDisplayMetricUpdater(cappingRuleRepositoryAdapter, adDisplayMetricsRepository), this.createEmptySegmentProperties(), embeddedAdSpacesFactories, fullscreenAdSpaceFactories, true);
	}

	private IsAdAllowed createIsAdAllowed(final SyncCappingRuleRepositoryAdapter $cappingRuleRepository, final DefaultAdDisplayMetricsRepository $adDisplayMetricsRepository) {
		return new IsAdAllowed() {
			private final DefaultIsAdAllowed isAdAllowed;

			@Override
			public boolean invoke(String adType) {
				// Readiness is checked twice: once only to log, once for the result.
				if (!BaseAdsModule.this.areAllServersReady()) {
					Log.i("AdsModule", "Ads module was not initialized yet");
				}

				// Because && short-circuits, the capping rules are consulted only when all servers
				// are ready; for example, with one server not ready this logs and returns false.
				return BaseAdsModule.this.areAllServersReady() && this.isAdAllowed.invoke(adType);
			}

			{
				// Runs when the anonymous object is constructed, capturing the shared adapter and
				// repository together with the System.currentTimeMillis clock.
				this.isAdAllowed = new DefaultIsAdAllowed($cappingRuleRepository, $adDisplayMetricsRepository, CurrentTimeMillisFunction.INSTANCE);
			}
		};
	}

	private DualAdDisplayMetricUpdater createAdDisplayMetricUpdater(
		   SyncCappingRuleRepositoryAdapter $cappingRuleRepository,
		   DefaultAdDisplayMetricsRepository $adDisplayMetricsRepository
	) {
		// The updater gets the same adapter and repository as the allowance check, with its own
		// currentTimeMillis reference as clock.
		return new DualAdDisplayMetricUpdater(new DefaultNotifyAdShown($cappingRuleRepository, $adDisplayMetricsRepository, CurrentTimeMillisReference.INSTANCE));
	}

	protected SimpleStore createSimpleStore(Application application) {
		// Mode 0 is Context.MODE_PRIVATE; metrics live in the preferences file named
		// "ad_display_metrics".
		SharedPreferences sharedPreferences = application.getSharedPreferences("ad_display_metrics", 0);
		return new SharedPreferencesStore(sharedPreferences);
	}

	protected CustomSegmentProperties createEmptySegmentProperties() {
		// Overridable hook; by default the provider gets the empty segment properties from the
		// companion object.
		return CustomSegmentProperties.Companion.getEmptySegmentProperties();
	}

	// Reference to System.currentTimeMillis used as the clock of the capping check
	private static final class CurrentTimeMillisFunction extends FunctionReference implements Function0 {
		/**
		 * Single shared instance; the object has no state.
		 */
		static final CurrentTimeMillisFunction INSTANCE = new CurrentTimeMillisFunction();

		@Override
		public Object invoke() {
			return System.currentTimeMillis();
		}

		@Override
		public final String getName() {
			return "currentTimeMillis";
		}

		@Override
		public final KDeclarationContainer getOwner() {
			return Reflection.getOrCreateKotlinClass(System.class);
		}

		@Override
		public final String getSignature() {
			return "currentTimeMillis()J";
		}

		CurrentTimeMillisFunction() {
			// Arity 0, matching Function0.
			super(0);
		}
	}

}
