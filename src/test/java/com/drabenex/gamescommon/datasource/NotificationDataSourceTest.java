/*
 * Checks the notification cache kept by the data source and the single instance behind both
 * spellings of the DTO store. Notifications of one id stack by game or by user. A second one for
 * the same game replaces the first, while an entry for a user adds to the list. setUp hands the
 * application to both modules before the singletons are used.
 */
package com.drabenex.gamescommon.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.drabenex.gamescommon.CommonModule;
import com.drabenex.gamescommon.database.entity.NotificationsCache;
import com.drabenex.tools.ToolModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationDataSourceTest {

    @Before
    public void setUp() {
        CommonModule.init(RuntimeEnvironment.getApplication());
        ToolModule.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds a cache entry with either a game id or a user id, the two keys the data source stacks
     * by.
     */
    private static NotificationsCache notification(int id, Long game, Long user, String message) {
        return new NotificationsCache().setNotificationId(id).setGameId(game).setUserId(user).setMessage(message);
    }

    @Test
    public void sameGameMergesOtherUsersStackAndRemovalMatchesOnlyTheGivenIds() {
        NotificationDataSource source = NotificationDataSource.getInstance();
        // The data source is a shared instance, so it is emptied first.
        source.removeAllNotifications();

        source.addNotification(notification(7, 5L, null, "your move"));
        // Same id 7 and game 5: replaces the earlier entry instead of adding one.
        source.addNotification(notification(7, 5L, null, "your move again"));
        List<NotificationsCache> stacked = source.getNotificationsFor(7);
        assertEquals(1, stacked.size());
        assertEquals("your move again", stacked.get(0).getMessage());

        // Same id but keyed by user 3: a separate entry, so id 7 now has two.
        source.addNotification(notification(7, null, 3L, "hello"));
        // Id 8 stays apart from the list of id 7.
        source.addNotification(notification(8, null, 3L, "other kind"));
        assertEquals(2, source.getNotificationsFor(7).size());

        // Removes only the user 3 entry of id 7; the game 5 entry and id 8 stay.
        source.removeNotificationsFor(7, 3L);
        List<NotificationsCache> left = source.getNotificationsFor(7);
        assertEquals(1, left.size());
        assertEquals(Long.valueOf(5L), left.get(0).getGameId());
        assertEquals(1, source.getNotificationsFor(8).size());

        // Without a user, every entry of id 7 goes.
        source.removeNotificationsFor(7);
        assertTrue(source.getNotificationsFor(7).isEmpty());
    }

    @Test
    public void bothStoreNamesShareOneInstanceAndAbsentEntriesStayAbsent() {
        DtoPersistenceManager store = DtoPersistenceManager.getInstance();
        // Both class names give the same object.
        assertSame(DtoPersistanceManager.getInstance(), store);

        // Removed first so the key is known to be absent when getDtoIfPresent reads it.
        store.removeDto("gc_test_key");
        assertNull(store.getDtoIfPresent("gc_test_key", String.class));
        store.persistDto("gc_test_key", "kept");
        // Written through one name and read back through the other.
        assertEquals("kept", DtoPersistanceManager.getInstance().getDtoPersisted("gc_test_key", String.class));
    }
}
