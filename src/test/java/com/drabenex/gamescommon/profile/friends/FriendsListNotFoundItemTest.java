/*
 * Checks under Robolectric that the not-found row for a friends panel section is a view group
 * holding exactly one child.
 */
package com.drabenex.gamescommon.profile.friends;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.drabenex.gamescommon.menu.friends.FriendsPanelSection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FriendsListNotFoundItemTest {

    @Test
    public void theNotFoundRowShowsTheMessageOnce() {
        // Takes the enum's first constant, so the test needs at least one section to exist.
        FriendsPanelSection section = FriendsPanelSection.values()[0];
        ViewGroup row = (ViewGroup) new FriendsListNotFoundItem(section).getView(RuntimeEnvironment.getApplication(), null, null);

        assertEquals(1, row.getChildCount());
    }
}
