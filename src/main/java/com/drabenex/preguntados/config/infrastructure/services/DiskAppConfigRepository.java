/*
 * Caches the app config on disk and decides when to fetch it again from the API repository. build
 * reuses the persisted DTO only if it passes validation and is fresh. Fresh means its receipt time
 * is not the invalid marker, is not ahead of the clock, and its age in seconds does not exceed the
 * config's TTL. Otherwise, including when nothing is stored or validation throws, it fetches from
 * the API. Each successful fetch persists the DTO, stamps the receipt time, tracks the tag and
 * registers the config with the shared app data.
 */
package com.drabenex.preguntados.config.infrastructure.services;

import androidx.annotation.Nullable;

import com.annimon.stream.Optional;

import com.drabenex.gamescommon.config.CommonAppData;
import com.drabenex.gamescommon.datasource.DtoPersistenceManager;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;
import com.drabenex.preguntados.config.domain.model.exception.InvalidAppConfigException;
import com.drabenex.preguntados.config.domain.services.AppConfigRepository;
import com.drabenex.preguntados.core.infrastructure.clock.Clock;
import com.drabenex.preguntados.datasource.dto.PreguntadosAppConfigDTO;
import com.drabenex.preguntados.utils.preferences.LocalPreferences;

import io.reactivex.rxjava3.core.Single;

public class DiskAppConfigRepository implements AppConfigRepository, LocalAppConfigRepository {

    private static final String APP_CONFIG_DTO_KEY = "com.drabenex.preguntados.APP_CONFIG";
    /**
     * invalidateCache writes this marker, and isConfigStale treats it as stale before doing any
     * age arithmetic.
     */
    private static final long INVALID_RECEIVED_TIME = -1;
    private static final String APP_CONFIG_RECEIVED_TIME_KEY = "APP_CONFIG_RECEIVED_TIME_KEY";

    private AppConfigRepository apiConfigRepository;
    private DtoPersistenceManager dtoPersistenceManager;
    private LocalPreferences sharedPreferences;
    private CommonAppData commonAppData;
    private final PreguntadosAnalytics preguntadosAnalytics;
    private final Clock clock;

    public DiskAppConfigRepository(AppConfigRepository apiConfigRepository, DtoPersistenceManager dtoPersistenceManager,
                                   LocalPreferences sharedPreferences, CommonAppData commonAppData,
                                   PreguntadosAnalytics preguntadosAnalytics, Clock clock) {
        this.apiConfigRepository = apiConfigRepository;
        this.dtoPersistenceManager = dtoPersistenceManager;
        this.sharedPreferences = sharedPreferences;
        this.commonAppData = commonAppData;
        this.preguntadosAnalytics = preguntadosAnalytics;
        this.clock = clock;
    }

    /**
     * A negative age means the stored stamp is ahead of the current clock reading, for example a
     * stamp of 5000 against 2000 gives -3. Differences under one second truncate to 0 and do not
     * count as negative.
     */
    public final boolean hasNegativeElapsedTime() {
        return getElapsedSinceReceived() < 0;
    }

    @Override
    public Single<PreguntadosAppConfig> build() {
        // The persisted DTO is read and judged at call time, before anyone subscribes to the
        // returned Single.
        final PreguntadosAppConfigDTO persistedDto = getPersistedDto();
        try {
            if (persistedDto == null)
                return fetchConfigFromApi();

            // Building the config can throw InvalidAppConfigException, which the catch below turns
            // into a refetch.
            PreguntadosAppConfig config = new PreguntadosAppConfig(persistedDto.getDaysSinceJoin(), persistedDto);
            if (isConfigStale(config))
                return fetchConfigFromApi();

            return Single.just(config);
        } catch (InvalidAppConfigException e) {
            // The invalid DTO is not removed here; a successful fetch overwrites it under the same
            // key.
            return fetchConfigFromApi();
        }
    }

    public final long getReceivedTime() {
        // The default of 0 when nothing was saved is not the invalid marker, so the age is then
        // the whole clock reading in seconds.
        return sharedPreferences.getLongPreference(APP_CONFIG_RECEIVED_TIME_KEY, 0L);
    }

    @Nullable
    public final PreguntadosAppConfigDTO getPersistedDto() {
        return dtoPersistenceManager.getDtoIfPresent(APP_CONFIG_DTO_KEY, PreguntadosAppConfigDTO.class);
    }

    public final boolean hasInvalidReceivedTime() {
        return getReceivedTime() == INVALID_RECEIVED_TIME;
    }

    public final void saveConfig(PreguntadosAppConfig config) throws Throwable {
        persistConfigDto(config.getConfigDTO());
    }

    public final Single<PreguntadosAppConfig> fetchConfigFromApi() {
        // Saving happens only on success, so a failed fetch leaves the previous DTO and stamp as
        // they were, including an invalid stamp.
        return apiConfigRepository.build().doOnSuccess(this::saveConfig);
    }

    @Override
    public Optional<PreguntadosAppConfig> getFromDisk() {
        final PreguntadosAppConfigDTO persistedDto = getPersistedDto();
        PreguntadosAppConfig preguntadosAppConfig = null;
        if (persistedDto != null) {
            try {
                // Unlike build, this makes no staleness check, and a validation failure gives an
                // empty Optional instead of a fetch.
                preguntadosAppConfig = new PreguntadosAppConfig(persistedDto.getDaysSinceJoin(), persistedDto);
            } catch (InvalidAppConfigException e) {
            }
        }
        return Optional.ofNullable(preguntadosAppConfig);
    }

    public final void persistConfigDto(PreguntadosAppConfigDTO dto) {
        dtoPersistenceManager.persistDto(APP_CONFIG_DTO_KEY, dto);
        // The stamp uses the same clock reading that getElapsedSinceReceived subtracts from before
        // dividing by 1000.
        sharedPreferences.savePreference(APP_CONFIG_RECEIVED_TIME_KEY, clock.elapsedRealTime());
        preguntadosAnalytics.trackAppConfig(dto.getTag());
        commonAppData.registerAppConfig(dto);
    }

    public final long getElapsedSinceReceived() {
        // Example: stamp 10000 and now 75500 give 65500 / 1000 = 65 seconds; integer division
        // drops the remainder.
        long timeElapsed = clock.elapsedRealTime() - getReceivedTime();
        return timeElapsed / 1000;
    }

    public void invalidateCache() {
        // Only the stamp is cleared and the DTO stays, so getFromDisk still returns it while the
        // next build refetches.
        sharedPreferences.savePreference(APP_CONFIG_RECEIVED_TIME_KEY, INVALID_RECEIVED_TIME);
    }

    public final boolean isConfigStale(PreguntadosAppConfig config) {
        // Example with TTL 60: an age of 60 is fresh and 61 is stale, because the comparison is
        // strictly greater.
        return this.hasInvalidReceivedTime() || hasNegativeElapsedTime() || getElapsedSinceReceived() > getConfigTtl(config);
    }

    public final int getConfigTtl(PreguntadosAppConfig config) {
        return config.getTtl();
    }

    public Single<PreguntadosAppConfig> updateConfig() {
        // This goes to the API whatever the cache state is, and saves the result on success like
        // any other fetch.
        return fetchConfigFromApi();
    }
}
