/*
 * Checks how the social profile adapter turns its list of items into rows. It covers which
 * built-in holder each item gets, how section and user-info rows set their texts and visibilities,
 * and how the grid's span lookup reads spans from the items. The bind helper goes through the
 * adapter's own view type, holder creation and binding, so each assertion sees a row as
 * RecyclerView would produce it. The anonymous subclass returns null for typed holders, so only
 * the built-in item types produce rows.
 */
package com.drabenex.gamescommon.profile.social.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SocialProfileAdapterTest {

    /**
     * A detached parent that only supplies a context and layout params for inflation.
     */
    private final ViewGroup parent = new FrameLayout(RuntimeEnvironment.getApplication());

    private final SocialProfileAdapter<SocialProfileItemType> adapter = new SocialProfileAdapter<SocialProfileItemType>() {
        @Override
        public RecyclerView.ViewHolder createTypedViewHolder(ViewGroup parent, SocialProfileItemType itemType) {
            return null;
        }
    };

    /**
     * Creates a holder for the view type the adapter reports at the position, then binds it, as
     * RecyclerView does for one row.
     */
    private RecyclerView.ViewHolder bind(int position) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    /**
     * Builds a user with the fixed id 7 and the given username; every other field stays at its
     * default.
     */
    private static UserDTO user(String name) {
        UserDTO user = new UserDTO(7L);
        user.setUsername(name);
        return user;
    }

    @Test
    public void builtInRowsAreInflatedAndBoundByTheirItems() {
        // The trailing 3 of each item is its span; the two booleans make ana's row the editable
        // one and bob's a followed user's row, as the assertions below show.
        adapter.setItems(new ArrayList<ISocialProfileItem>(Arrays.asList(
                new SocialProfileSectionItem("Friends", 3),
                new SocialProfileSectionItem("Achievements", "See all", v -> { }, 3),
                new SocialProfileUserInfoItem(user("ana"), true, false, null, 3),
                new SocialProfileUserInfoItem(user("bob"), false, true, null, 3))));

        SocialProfileAdapter.SectionViewHolder plain = (SocialProfileAdapter.SectionViewHolder) bind(0);
        assertEquals("Friends", plain.title.getText().toString());
        // A section built without action text hides its action view.
        assertEquals(View.GONE, plain.action.getVisibility());
        SocialProfileAdapter.SectionViewHolder withAction = (SocialProfileAdapter.SectionViewHolder) bind(1);
        assertEquals(View.VISIBLE, withAction.action.getVisibility());
        assertEquals("See all", withAction.action.getText().toString());

        SocialProfileAdapter.UserInfoViewHolder own = (SocialProfileAdapter.UserInfoViewHolder) bind(2);
        assertEquals("ana", own.username.getText().toString());
        // ana has no country set, so the country view is hidden.
        assertEquals(View.GONE, own.country.getVisibility());
        assertEquals(View.VISIBLE, own.editButton.getVisibility());
        assertEquals(View.GONE, own.followButton.getVisibility());
        // On one's own row, both the follow button and the friend buttons are hidden and only edit
        // shows.
        assertEquals(View.GONE, own.friendButtons.getVisibility());

        SocialProfileAdapter.UserInfoViewHolder followed = (SocialProfileAdapter.UserInfoViewHolder) bind(3);
        assertEquals(View.GONE, followed.editButton.getVisibility());
        assertEquals(View.VISIBLE, followed.unfollowButton.getVisibility());
        assertEquals(View.GONE, followed.followButton.getVisibility());
        assertEquals(View.VISIBLE, followed.friendButtons.getVisibility());
        followed.playButton.performClick(); // no callbacks: a no-op, not a crash
    }

    @Test
    public void spansFollowTheCurrentItemsAndUnknownTypesGetNoHolder() {
        List<ISocialProfileItem> items = new ArrayList<>();
        items.add(new SocialProfileSectionItem("Achievements", 3));
        adapter.setItems(items);
        // The lookup is taken once and checked again after the list changes, so it must read the
        // adapter's items at call time rather than a copy.
        GridLayoutManager manager = (GridLayoutManager) adapter.getLayoutManager(RuntimeEnvironment.getApplication(), 3);
        assertEquals(3, manager.getSpanSizeLookup().getSpanSize(0));

        // Inserts straight into the adapter's backing list without a notify call, which shifts the
        // three-span section to position 1.
        SocialProfileAdapter.getItems(adapter).add(0, new SocialProfileSectionItem("Friends", 1));
        assertEquals(1, manager.getSpanSizeLookup().getSpanSize(0));
        assertEquals(3, manager.getSpanSizeLookup().getSpanSize(1));

        // 99 matches no item type, so onCreateViewHolder returns null instead of throwing.
        assertNull(adapter.onCreateViewHolder(parent, 99));
    }
}
