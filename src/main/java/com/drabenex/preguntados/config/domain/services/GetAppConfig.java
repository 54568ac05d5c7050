/*
 * Loads the app config through the disk-backed repository. build can first invalidate the stored
 * receipt time, which makes the repository fetch from the network, and it reports the config's tag
 * to the tracker on each success. fromDisk reads the persisted copy with no network call or
 * staleness check.
 */
package com.drabenex.preguntados.config.domain.services;

import com.annimon.stream.Optional;

import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;
import com.drabenex.preguntados.config.infrastructure.services.DiskAppConfigRepository;

import io.reactivex.rxjava3.core.Single;

public class GetAppConfig {
    private static final String UNTAGGED_STRING = "untagged";

    private final DiskAppConfigRepository diskAppConfigRepository;
    private final AppConfigTracker appConfigTracker;

    public GetAppConfig(
            DiskAppConfigRepository diskAppConfigRepository,
            AppConfigTracker appConfigTracker
    ) {
        this.diskAppConfigRepository = diskAppConfigRepository;
        this.appConfigTracker = appConfigTracker;
    }

    public final void trackAppConfigTag(PreguntadosAppConfig preguntadosAppConfig) {
        // A config that has no tag is reported as "untagged" rather than being skipped.
        String tag = preguntadosAppConfig.getTag().orElse(UNTAGGED_STRING);
        appConfigTracker.trackUserTag(tag);
    }

    public Single<PreguntadosAppConfig> build(boolean ignoreCache) {
        // The repository reads disk and judges staleness when build is called, not on
        // subscription, so invalidation must come before that call to force a fetch.
        if (ignoreCache)
            diskAppConfigRepository.invalidateCache();
        return diskAppConfigRepository.build()
                .doOnSuccess(this::trackAppConfigTag);
    }

    public Optional<PreguntadosAppConfig> fromDisk() {
        return diskAppConfigRepository.getFromDisk();
    }
}
