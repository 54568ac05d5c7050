/*
 * Assembles the LoadAds use case by hand and passes everything into LoadAdsDefault. The parts are
 * an API-backed configuration repository (a Retrofit client plus A/B testing tags wrapped around
 * BI tags), the ads manager from AdsManagerFactory, a preference synchronizer, a preference-backed
 * ad space cache and the ad space A/B test service. Each provide call builds a new repository,
 * Retrofit client, Gson instance and set of preference wrappers; only the singleton provider
 * itself is reused.
 */
package com.drabenex.preguntados.ads.manager.v2.provider;

import android.content.Context;

import com.drabenex.ads.AdsManager;
import com.drabenex.preguntados.ads.manager.v2.domain.AdsManagerFactory;
import com.drabenex.preguntados.ads.manager.v2.domain.LocalPreferenceSpaceCacheRepository;
import com.drabenex.preguntados.ads.manager.v2.domain.actions.AdsPreferenceSynchronizer;
import com.drabenex.preguntados.ads.manager.v2.domain.actions.LoadAds;
import com.drabenex.preguntados.ads.manager.v2.domain.actions.LoadAdsDefault;
import com.drabenex.preguntados.ads.manager.v2.domain.repository.AdsConfigurationRepository;
import com.drabenex.preguntados.ads.manager.v2.domain.repository.ApiAdvertisingRepository;
import com.drabenex.preguntados.ads.manager.v2.infrastructure.AdvertisingRetrofitClient;
import com.drabenex.preguntados.ads.manager.v2.infrastructure.AdvertisingRetrofitFactory;
import com.drabenex.preguntados.ads.v2.infrastructure.ABTestingTagsProvider;
import com.drabenex.preguntados.ads.v2.infrastructure.BiTagsProvider;
import com.drabenex.preguntados.ads.v2.providers.AdSpaceABTestService;
import com.drabenex.preguntados.ads.v2.providers.AdSpaceABTestServiceFactory;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.utils.preferences.LocalPreferencesImpl;
import com.google.gson.Gson;

public final class LoadAdsProvider {

    public static final LoadAdsProvider INSTANCE = new LoadAdsProvider();

    private LoadAdsProvider() {
    }

    /**
     * Each call builds a fresh Retrofit and OkHttp client, so repositories created here share no
     * HTTP client.
     */
    private final AdsConfigurationRepository createRepository() {
        return new ApiAdvertisingRepository(
                new AdvertisingRetrofitFactory().createClient(AdvertisingRetrofitClient.class),
                new ABTestingTagsProvider(new BiTagsProvider())
        );
    }

    public static final LoadAds provide(Context context) {
        AdsConfigurationRepository repository = INSTANCE.createRepository();
        AdsManager adsManager = AdsManagerFactory.provide();
        LoadAdsProvider provider = INSTANCE;
        // The synchronizer gets the application-level context from AndroidComponentsFactory,
        // whereas the space cache below uses the context passed in by the caller.
        Context provideContext = AndroidComponentsFactory.provideContext();
        AdsPreferenceSynchronizer adsPreferenceSynchronizer = provider.createSynchronizer(provideContext);
        Gson gson = new Gson();
        // The cache uses its own preferences file, ad_spaces_preferences, which is separate from
        // the synchronizer's ads_preferences_name_v2 file.
        LocalPreferencesImpl preferencesImpl = new LocalPreferencesImpl(context, "ad_spaces_preferences");

        LocalPreferenceSpaceCacheRepository repo = new LocalPreferenceSpaceCacheRepository(
                gson,
                preferencesImpl
        );
        AdSpaceABTestService adAb = AdSpaceABTestServiceFactory.create();

        // The arguments must follow the LoadAdsDefault constructor order: configuration
        // repository, ads manager, synchronizer, space cache, then A/B test service.
        return new LoadAdsDefault(
                repository,
                adsManager,
                adsPreferenceSynchronizer,
                repo,
                adAb

        );
    }

    private final AdsPreferenceSynchronizer createSynchronizer(Context context) {
        return new AdsPreferenceSynchronizer(new LocalPreferencesImpl(context, "ads_preferences_name_v2"));
    }
}
