/*
 * Stores when the ranking badge was last hidden, as epoch milliseconds under one key, and reads it
 * back as a DateTime. RankingBadgeNotifier uses it so the 12-hour interval survives the loss of
 * its in-memory time.
 */
package com.drabenex.preguntados.ranking.infrastructure;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabenex.preguntados.utils.preferences.LocalPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public final class RankingBadgeSharedPreferences {

    public static final String BADGE_SHOWN_KEY = "ranking_badge_shown";

    public static final Companion Companion = new Companion(null);

    private final LocalPreferences localPreferences;

    public RankingBadgeSharedPreferences(@NonNull LocalPreferences localPreferences) {
        Intrinsics.checkParameterIsNotNull(localPreferences, "localPreferences");
        this.localPreferences = localPreferences;
    }

    /**
     * Called by RankingBadgeNotifier.clearDate; it passes through to the underlying store's clean.
     */
    public final void clean() {
        localPreferences.clean();
    }

    @Nullable
    public final DateTime lastBadgeShown() {
        // 0 is the fallback for an unset key.
        long dateMillis = localPreferences.getLongPreference(BADGE_SHOWN_KEY, 0L);
        // A 0 read maps to null, which RankingBadgeNotifier treats as no recorded time and so
        // shows the badge.
        return (dateMillis != 0L) ? new DateTime(dateMillis) : null;
    }

    public final void saveLastBadgeShown(@NonNull DateTime dateTime) {
        Intrinsics.checkParameterIsNotNull(dateTime, "dateTime");
        localPreferences.savePreference(BADGE_SHOWN_KEY, dateTime.getMillis());
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
