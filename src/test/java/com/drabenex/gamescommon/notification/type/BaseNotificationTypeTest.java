/*
 * Checks how a notification type turns push data into a cache entry. cacheOf builds an anonymous
 * type over the bundle that answers message hi, id 7 and no stacked message, then asks it for the
 * cache entry. The game id, user id and opponent name come from data.GID, data.U and data.OPP.
 */
package com.drabenex.gamescommon.notification.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.text.SpannableString;

import androidx.core.app.NotificationCompat;

import com.drabenex.gamescommon.database.entity.NotificationsCache;
import com.drabenex.gamescommon.notification.NotificationStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseNotificationTypeTest {

    /**
     * Only message, id and stacked message feed the cache here; summary and actions are left
     * empty.
     */
    private static NotificationsCache cacheOf(Bundle bundle) {
        return new BaseNotificationType(RuntimeEnvironment.getApplication(), bundle) {
            public SpannableString getNotificationMessage() { return new SpannableString("hi"); }
            public int getNotificationId() { return 7; }
            public Object getNotificationStackedMessage() { return null; }
            public SpannableString getSummary(NotificationStatus s, Object... a) { return null; }
            public boolean stackable() { return true; }
            public void addActions(NotificationCompat.Builder b, NotificationStatus s) { }
        }.createNotificationCache();
    }

    @Test
    public void cacheKeepsThePushIdsForStacking() {
        Bundle bundle = new Bundle();
        bundle.putString("data.GID", "42");
        // Surrounding spaces are trimmed before parsing, so " 9 " becomes user id 9.
        bundle.putString("data.U", " 9 ");
        bundle.putString("data.OPP", "ana");
        NotificationsCache cache = cacheOf(bundle);
        // The id comes from getNotificationId, not from the bundle.
        assertEquals(Integer.valueOf(7), cache.getNotificationId());
        assertEquals(Long.valueOf(42), cache.getGameId());
        assertEquals(Long.valueOf(9), cache.getUserId());
        assertEquals("ana", cache.getUsername());
        assertEquals("hi", cache.getMessage());
        assertNull(cache.getStackedMessage());
    }

    @Test
    public void missingOrBadIdsStackByNothing() {
        Bundle bundle = new Bundle();
        // A non-numeric game id gives null instead of throwing, and absent user and message ids
        // give null as well.
        bundle.putString("data.GID", "x");
        NotificationsCache cache = cacheOf(bundle);
        assertNull(cache.getGameId());
        assertNull(cache.getUserId());
        assertNull(cache.getMessageId());
    }
}
