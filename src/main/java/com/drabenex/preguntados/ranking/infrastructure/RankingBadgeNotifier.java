/*
 * Decides when the RANKING dashboard tab shows a badge, allowing it again only after 12 hours.
 * hideBadge clears a visible badge and records the hide time, which starts the interval. showBadge
 * first loads that time from preferences if memory has none. It then sets the badge count to 1
 * when the season-finished check is true, no time is known, or more than 12 whole hours have
 * passed. The time lives in a static field, so every instance shares it.
 */
package com.drabenex.preguntados.ranking.infrastructure;

import androidx.annotation.NonNull;

import com.drabenex.gamescommon.dashboard.tabs.NotificationBadgeManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public final class RankingBadgeNotifier {

    public static final RankingBadgeNotifier INSTANCE = new RankingBadgeNotifier();

    private static final int SHOW_BADGE_INTERVAL_IN_HOURS = 12;

    /**
     * Null means not yet loaded from preferences, never stored, or cleared by clearDate.
     */
    private static DateTime lastTimeNotified;

    private final Function0<Boolean> hasToShowSeasonFinished;

    /**
     * The singleton's season-finished check always returns false, so for INSTANCE only elapsed
     * time decides.
     */
    private RankingBadgeNotifier() {
        this(() -> false);
    }

    public RankingBadgeNotifier(@NonNull Function0<Boolean> hasToShowSeasonFinished) {
        this.hasToShowSeasonFinished = hasToShowSeasonFinished;
    }

    /**
     * Requires a non-null time; showBadge reaches this only after its null check has failed.
     */
    private boolean isIntervalElapsed(@NonNull DateTime now) {
        DateTime date = lastTimeNotified;
        if (date == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        // Hours are truncated and compared strictly: 12h59m gives 12 and keeps the badge off, 13h
        // gives 13 and shows it.
        return (hoursBetween(now, date) > SHOW_BADGE_INTERVAL_IN_HOURS);
    }

    private void persistLastTimeNotified(RankingBadgeSharedPreferences sharedPreferences) {
        DateTime date = lastTimeNotified;
        if (date == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        sharedPreferences.saveLastBadgeShown(date);
    }

    private void clearRankingBadge() {
        NotificationBadgeManager.getInstance().setNotifications("RANKING", 0);
    }

    private void showRankingBadge() {
        NotificationBadgeManager.getInstance().setNotifications("RANKING", 1);
    }

    /**
     * Resets the in-memory time so the next showBadge reads it from the preferences again, which
     * are cleaned first.
     */
    public final void clearDate(@NonNull RankingBadgeSharedPreferences sharedPreferences) {
        Intrinsics.checkParameterIsNotNull(sharedPreferences, "sharedPreferences");
        lastTimeNotified = null;
        sharedPreferences.clean();
    }

    public final void hideBadge(@NonNull DateTime now, @NonNull RankingBadgeSharedPreferences sharedPreferences) {
        Intrinsics.checkParameterIsNotNull(now, "now");
        Intrinsics.checkParameterIsNotNull(sharedPreferences, "sharedPreferences");

        // Only hiding a visible badge restarts the interval; with no badge shown the old time is
        // kept.
        if (isRankingBadgeShown()) {
            clearRankingBadge();
            lastTimeNotified = now;
            persistLastTimeNotified(sharedPreferences);
        }
    }

    public final void showBadge(@NonNull DateTime now, @NonNull RankingBadgeSharedPreferences sharedPreferences) {
        Intrinsics.checkParameterIsNotNull(now, "now");
        Intrinsics.checkParameterIsNotNull(sharedPreferences, "sharedPreferences");

        // Must run before the check so a time saved earlier is used when the static field is
        // empty.
        restoreLastTimeNotified(sharedPreferences);

        // With no stored timestamp, or when the season has finished, the badge is always shown.
        if (hasToShowSeasonFinished.invoke() || lastTimeNotified == null || isIntervalElapsed(now)) {
            showRankingBadge();
        }
    }

    private int millisPerHour() {
        return 3600000;
    }

    /**
     * Integer division truncates; if the clock moved back the result is negative and never exceeds
     * the interval.
     */
    private int hoursBetween(@NonNull DateTime now, @NonNull DateTime last) {
        return (int) ((now.getMillis() - last.getMillis()) / millisPerHour());
    }

    /**
     * Counts the badge as shown whenever the RANKING count is above zero, whatever set it.
     */
    private boolean isRankingBadgeShown() {
        return NotificationBadgeManager.getInstance().getNotifications("RANKING") > 0;
    }

    private void restoreLastTimeNotified(RankingBadgeSharedPreferences sharedPreferences) {
        if (lastTimeNotified == null) {
            lastTimeNotified = sharedPreferences.lastBadgeShown();
        }
    }
}
