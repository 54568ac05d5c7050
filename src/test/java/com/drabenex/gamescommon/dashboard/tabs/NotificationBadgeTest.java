/*
 * Checks how badge views follow the counts kept by the notification badge manager, a shared
 * instance that maps keys to counts and notifies observers registered per key. A menu row
 * registers its counter for the item's key when loaded and stops following it after onDestroy.
 * Standalone badge views are registered and removed by hand.
 */
package com.drabenex.gamescommon.dashboard.tabs;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.drabenex.gamescommon.dashboard.tabs.menu.MenuListItem;
import com.drabenex.gamescommon.dashboard.tabs.menu.MenuListItemView_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationBadgeTest {

    @Test
    public void menuRowBadgeFollowsTheCountOfItsKeyUntilDestroyed() {
        NotificationBadgeManager manager = NotificationBadgeManager.getInstance();
        manager.setNotifications("NEWS", 2);
        MenuListItemView_ row = (MenuListItemView_) MenuListItemView_.build(RuntimeEnvironment.getApplication());
        // The item carries count 2 and key NEWS, matching the count the manager already holds.
        row.loadItem(new MenuListItem.ItemBuilder().text("News").itemCount(2).notificationKey("NEWS").build());
        BadgeView counter = row.findViewById(com.drabenex.gamescommon.R.id.counter_item);
        assertEquals(View.VISIBLE, counter.getVisibility());
        assertEquals("2", counter.getText().toString());

        // A change to another key leaves this row's counter alone.
        manager.setNotifications("CHAT", 0);
        assertEquals(View.VISIBLE, counter.getVisibility());
        // Zero for the row's own key hides the counter.
        manager.setNotifications("NEWS", 0);
        assertEquals(View.GONE, counter.getVisibility());

        // After onDestroy the row no longer follows NEWS, so 5 is not shown, yet the manager
        // stores it.
        row.onDestroy();
        manager.setNotifications("NEWS", 5);
        assertEquals(View.GONE, counter.getVisibility());
        // The underscore accessor reads the same count as getInstance, so both reach one store.
        assertEquals(5, NotificationBadgeManager_.getInstance_(RuntimeEnvironment.getApplication()).getNotifications("NEWS"));
    }

    @Test
    public void badgeShowsTheNumberOnlyAfterShowAllViews() {
        NotificationBadgeManager manager = NotificationBadgeManager.getInstance();
        BadgeView marker = new BadgeView(RuntimeEnvironment.getApplication());
        BadgeView counter = new BadgeView(RuntimeEnvironment.getApplication());
        // Called before registering, so this badge shows the number while marker shows with empty
        // text.
        counter.showAllViews();
        manager.addObserver("SHOP", marker);
        // The counter registers through its observer parent rather than itself.
        manager.addObserver("SHOP", counter.getObserverParent());
        manager.setNotifications("SHOP", 3);

        assertEquals(View.VISIBLE, marker.getVisibility());
        assertEquals("", marker.getText().toString());
        assertEquals("3", counter.getText().toString());
        // Observers are removed so the shared manager keeps no views from this test.
        manager.deleteObserver("SHOP", marker);
        manager.deleteObserver("SHOP", counter.getObserverParent());
    }
}
