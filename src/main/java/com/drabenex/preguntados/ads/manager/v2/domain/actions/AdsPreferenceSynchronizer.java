/*
 * Keeps the last refresh time, the TTL and the user id as long values in LocalPreferences, and
 * decides from them whether the ad configuration is due for a refresh. update writes all three
 * values and needToRefresh reads them back, so the two methods share state only through the
 * preferences store.
 */
package com.drabenex.preguntados.ads.manager.v2.domain.actions;

import com.drabenex.preguntados.utils.preferences.LocalPreferences;

public final class AdsPreferenceSynchronizer implements AdsConfigurationSynchronizer {

    public static final String ADS_PREFERENCES_NAME = "ads_preferences_name_v2";
    public static final String AD_TTL_KEY = "ad_ttl_key";
    public static final String AD_LAST_REFRESH_TIME_KEY = "ad_last_refresh_time_key";
    public static final String AD_USER_ID_KEY = "ad_user_id_key";
    public static final Companion Companion = new Companion();

    private final LocalPreferences preferences;

    public AdsPreferenceSynchronizer(final LocalPreferences localPreferences) {
        preferences = localPreferences;
    }

    @Override
    public boolean needToRefresh(long userId, long currentTimeInMillis) {
        // A refresh is due when the user changed or the elapsed time reaches the stored TTL. For
        // example, last refresh 1000, TTL 60000 and now 50000 give 49000 < 60000, so no refresh.
        // With nothing stored, all three values read as 0, so any non-zero user id triggers a
        // refresh.
        return (userId != getUserId())
                || ((currentTimeInMillis - getLastRefreshTime()) >= getTtl());
    }

    @Override
    public void update(long userId, long ttl, long currentTimeInMillis) {
        saveLastRefreshTime(currentTimeInMillis);
        // The TTL is compared directly with a difference of millisecond timestamps, so it must be
        // passed in milliseconds.
        saveTtl(ttl);
        saveUserId(userId);
    }

    private void saveLastRefreshTime(final long currentTimeInMillis) {
        preferences.savePreference(AD_LAST_REFRESH_TIME_KEY, currentTimeInMillis);
    }

    private void saveUserId(final long userId) {
        preferences.savePreference(AD_USER_ID_KEY, userId);
    }

    private long getUserId() {
        return preferences.getLongPreference(AD_USER_ID_KEY, 0L);
    }

    private long getTtl() {
        return preferences.getLongPreference(AD_TTL_KEY, 0L);
    }

    private long getLastRefreshTime() {
        return preferences.getLongPreference(AD_LAST_REFRESH_TIME_KEY, 0L);
    }

    private void saveTtl(final long ttl) {
        preferences.savePreference(AD_TTL_KEY, ttl);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
