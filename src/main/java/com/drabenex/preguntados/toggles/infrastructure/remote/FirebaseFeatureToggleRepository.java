/*
 * Feature toggle repository that reads booleans from Firebase Remote Config. The constructor sets
 * developer mode from ApplicationType and loads in-app defaults from an XML resource, so lookups
 * return a value before any fetch completes. Each findAll or findByName call starts an
 * asynchronous fetch whose success activates the fetched values. findByName reads right away, so
 * it sees values activated by an earlier fetch, not by the one it just started. Writing is not
 * supported.
 */
package com.drabenex.preguntados.toggles.infrastructure.remote;

import com.drabenex.preguntados.config.R;
import com.drabenex.preguntados.toggles.core.FeatureToggleRepository;
import com.drabenex.preguntados.toggles.core.domain.Toggle;
import com.drabenex.preguntados.toggles.infrastructure.ApplicationType;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import io.reactivex.Completable;
import io.reactivex.Single;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class FirebaseFeatureToggleRepository implements FeatureToggleRepository {

    private final FirebaseRemoteConfig firebaseRemoteConfig;

    public FirebaseFeatureToggleRepository(FirebaseRemoteConfig firebaseRemoteConfig) {
        this.firebaseRemoteConfig = firebaseRemoteConfig;
        FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
        ApplicationType.Companion companion = ApplicationType.Companion;
        // isDevelopment is false, so developer mode is off and getCacheExpiration returns 900.
        FirebaseRemoteConfigSettings settings = builder.setDeveloperModeEnabled(companion.isDevelopment()).build();
        this.firebaseRemoteConfig.setConfigSettings(settings);
        setDefaults();
    }

    // No caching in developer mode, otherwise 900 seconds.
    private final long getCacheExpiration() {
        FirebaseRemoteConfigInfo info = this.firebaseRemoteConfig.getInfo();
        FirebaseRemoteConfigSettings configSettings = info.getConfigSettings();
        return configSettings.isDeveloperModeEnabled() ? 0 : 900;
    }

    private final void activateFetchedConfig() {
        // Fetched values take effect only once activated; until then getBoolean keeps returning
        // the previously active ones.
        this.firebaseRemoteConfig.activateFetched();
    }

    // Fetch failures are ignored; the previously active values stay in use.
    private final void onFetchFailed() {
    }

    private final void setDefaults() {
        this.firebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);
    }

    @Override
    public Single<List<Toggle>> findAll() {
        // Always emits an empty list; callers such as FeatureToggleService.fetchConfiguration get
        // only the side effect of the fetch.
        fetchRemoteConfig();
        return Single.just(CollectionsKt.emptyList());
    }

    @Override
    public Single<Toggle> findByName(String feature) {
        fetchRemoteConfig();
        // A key with neither an active fetched value nor an XML default reads as false, the Remote
        // Config default for booleans.
        return Single.just(new Toggle(feature, this.firebaseRemoteConfig.getBoolean(feature)));
    }

    private final void fetchRemoteConfig() {
        // Within the expiration window a fetch is served from the cached result rather than the
        // network.
        Task<Void> fetchTask = this.firebaseRemoteConfig.fetch(getCacheExpiration());
        fetchTask.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public final void onSuccess(Void result) {
                FirebaseFeatureToggleRepository.this.activateFetchedConfig();
            }
        });
        fetchTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public final void onFailure(Exception exception) {
                FirebaseFeatureToggleRepository.this.onFetchFailed();
            }
        });
    }

    @Override
    public Completable put(String feature, boolean enabled) {
        // Subscribers receive a NotImplementedError made by the callable at subscription, and
        // nothing is written.
        return Completable.error(NotImplementedErrorCallable.INSTANCE);
    }

}
