/*
 * Stores the state that decides when ad configuration must be reloaded: last refresh time, TTL and
 * user id, each kept as a long preference. needToRefresh reads the three stored values and update
 * writes them, so a caller updates after a successful load and the next check compares against
 * those values. Unset values read as 0, so before any update a refresh is due for any user id
 * other than 0, or whenever timeStart is at least 0.
 */
package com.drabenex.preguntados.ads.manager.domain.actions;

import com.drabenex.preguntados.ads.manager.v2.domain.actions.AdsConfigurationSynchronizer;
import com.drabenex.preguntados.ads.preferences.LocalAdPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AdsPreferenceSynchronizer implements AdsConfigurationSynchronizer {

    public static final String ADS_PREFERENCES_NAME = "ads_preferences_name_v2";
    public static final String AD_LAST_REFRESH_TIME_KEY = "ad_last_refresh_time_key";
    public static final String AD_TTL_KEY = "ad_ttl_key";
    public static final String AD_USER_ID_KEY = "ad_user_id_key";
    public static final Companion Companion;
    private final LocalAdPreferences localAdPreferences;

    public AdsPreferenceSynchronizer(LocalAdPreferences localAdPreferences) {
        Intrinsics.checkParameterIsNotNull(localAdPreferences, "localAdPreferences");
        this.localAdPreferences = localAdPreferences;
    }

    private final long getLastRefreshTime() {
        return localAdPreferences.getLongPreference(AD_LAST_REFRESH_TIME_KEY, 0L);
    }

    private final long getTtl() {
        return localAdPreferences.getLongPreference(AD_TTL_KEY, 0L);
    }

    private final long getUserId() {
        return localAdPreferences.getLongPreference(AD_USER_ID_KEY, 0L);
    }

    @Override
    public boolean needToRefresh(long userId, long timeStart) {
        // A refresh is due when the user changed or the TTL has elapsed. For example, with last
        // refresh 10000 and ttl 60000, a timeStart of 70000 gives 60000 >= 60000, which is true,
        // while 69999 gives false for the same user. TTL and times must share one unit.
        return userId != getUserId() || timeStart - getLastRefreshTime() >= getTtl();
    }

    @Override
    public void update(long userId, long ttl, long refreshTime) {
        // Each value is written by its own preference call, and the three writes are not a single
        // step.
        setLastRefreshTime(refreshTime);
        setTtl(ttl);
        setUserId(userId);
    }

    private final void setLastRefreshTime(long value) {
        localAdPreferences.savePreference(AD_LAST_REFRESH_TIME_KEY, value);
    }

    private final void setTtl(long value) {
        localAdPreferences.savePreference(AD_TTL_KEY, value);
    }

    private final void setUserId(long value) {
        localAdPreferences.savePreference(AD_USER_ID_KEY, value);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        Companion = new Companion(null);
    }
}
