/*
 * Stores each user's shop badge conditions in local preferences under keys prefixed by the user
 * ID: the count of cards to collect and the last-seen time in milliseconds. When nothing is saved,
 * load falls back to zero cards and a time 25 hours back. save writes both values under the same
 * keys, so a save followed by a load returns them.
 */
package com.drabenex.preguntados.dashboard.infrastructure.repository;

import android.content.Context;

import com.drabenex.preguntados.dashboard.core.repository.ShopBadgeConditionsRepository;
import com.drabenex.preguntados.dashboard.core.service.ShopBadgeConditions;
import com.drabenex.preguntados.utils.preferences.LocalPreferences;
import com.drabenex.preguntados.utils.preferences.LocalPreferencesImpl;

import java.util.Calendar;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ShopBadgeConditionsPreferencesRepo
implements ShopBadgeConditionsRepository
{
    private final LocalPreferences localPreferences;

    private final String cardsToCollectCountKey(long userID) {
        // User 42 gets "42_shop_badge_conditions_cards_to_collect_count", so users sharing one
        // store do not overwrite each other.
        return userID + "_shop_badge_conditions_cards_to_collect_count";
    }

    private final String lastSeenTimeKey(long userID) {
        return userID + "_shop_badge_conditions_last_seen_time";
    }

    private final long defaultLastSeenTime() {
        Calendar calendar = Calendar.getInstance();
        // 25 hours ago
        calendar.add(Calendar.HOUR, -25);
        return calendar.getTimeInMillis();
    }

    @Override
    public ShopBadgeConditions load(long userID) {
        // The default is computed anew on each load, so an unsaved user's time moves with the
        // clock.
        long lastSeenTime = this.localPreferences.getLongPreference(this.lastSeenTimeKey(userID), this.defaultLastSeenTime());
        int cardsToCollectCount = this.localPreferences.getIntPreference(this.cardsToCollectCountKey(userID), 0);
        return new ShopBadgeConditions(cardsToCollectCount, lastSeenTime);
    }

    @Override
    public void save(long userID, ShopBadgeConditions conditions) {
        this.localPreferences.savePreference(this.lastSeenTimeKey(userID), conditions.getLastSeenTime());
        this.localPreferences.savePreference(this.cardsToCollectCountKey(userID), conditions.getCardsReadyToCollect());
    }

    public ShopBadgeConditionsPreferencesRepo(Context context, LocalPreferences localPreferences) {
        this.localPreferences = localPreferences;
    }

    public ShopBadgeConditionsPreferencesRepo(Context context, LocalPreferences localPreferences, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        // With bit value 2 set in defaultsMask, the given localPreferences is ignored and a store
        // named SHOP_BADGE_CONDITIONS_PREFERENCES is built from context; mask 0 keeps the given
        // one.
        this(context,
                (defaultsMask & 2) != 0 ? new LocalPreferencesImpl(context, "SHOP_BADGE_CONDITIONS_PREFERENCES") : localPreferences);
    }
}
