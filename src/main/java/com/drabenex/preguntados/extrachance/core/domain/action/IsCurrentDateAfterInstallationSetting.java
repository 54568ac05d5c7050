/*
 * Decides whether a configured number of days has passed since the installation date. It reads the
 * date from the installation preferences repository and the day count from the persisted app
 * config DTO, and it answers true whenever either value is missing. Only when both exist does it
 * compare the whole days elapsed against the setting.
 */
package com.drabenex.preguntados.extrachance.core.domain.action;

import com.drabenex.gamescommon.datasource.DtoPersistenceManager;
import com.drabenex.preguntados.datasource.dto.PreguntadosAppConfigDTO;
import com.drabenex.preguntados.extrachance.core.repository.InstallationPreferencesRepository;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public final class IsCurrentDateAfterInstallationSetting {

    private static final String APP_CONFIG_DTO_KEY = "com.drabenex.preguntados.APP_CONFIG";
    /**
     * The answer when the day setting exists but no installation date is stored.
     */
    private static final boolean INSTALLATION_DATE_IS_NOT_SET = true;

    private final DtoPersistenceManager persistenceManager;
    private final InstallationPreferencesRepository installationPreferencesRepository;


    public IsCurrentDateAfterInstallationSetting(InstallationPreferencesRepository installationPreferencesRepository, DtoPersistenceManager persistenceManager) {
        this.installationPreferencesRepository = installationPreferencesRepository;
        this.persistenceManager = persistenceManager;
    }

    /**
     * Uses the absolute difference, so a date in the future also counts as elapsed time. toDays
     * truncates: 250,560,000 ms (2.9 days) gives 2.
     */
    private final long getDaysSinceMillis(long millis) {
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Calendar instance = Calendar.getInstance();
        return unit.toDays(Math.abs(instance.getTimeInMillis() - millis));
    }

    private final Integer getDaysWithoutSecondChancePreviewSetting() {
        PreguntadosAppConfigDTO dto = persistenceManager.getDto("com.drabenex.preguntados.APP_CONFIG", PreguntadosAppConfigDTO.class);
        // Null when no config DTO is persisted; invoke treats that as no restriction.
        return dto != null ? dto.getDaysWithoutSecondChancePreview() : null;
    }

    private final boolean isInstallationDateSet(Long installationDate) {
        return installationDate != null;
    }

    // True unless both the setting and the installation date exist and the period has not yet passed
    public final boolean invoke() {

        Long installationDate = installationPreferencesRepository.get();
        Number daysWithoutPreview = getDaysWithoutSecondChancePreviewSetting();

        // With no setting, the answer is true whatever the installation date is.
        if (daysWithoutPreview == null) { return true;}

        daysWithoutPreview.intValue();
        // A missing installation date clears the setting, so execution falls through to the final
        // return true.
        if (!isInstallationDateSet(installationDate)) {
            daysWithoutPreview = null;
        }
        if (daysWithoutPreview != null) {

            int maxDays = daysWithoutPreview.intValue();

            if (installationDate != null) {
                // The comparison is strict: with a setting of 3, three elapsed days give false and
                // four give true.
                return getDaysSinceMillis(installationDate) > maxDays;
            }
        }
        return INSTALLATION_DATE_IS_NOT_SET;
    }
}
