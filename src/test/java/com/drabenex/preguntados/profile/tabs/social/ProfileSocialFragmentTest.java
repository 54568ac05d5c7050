/*
 * Adds the social tab fragment to a bare activity for a profile made with the no-argument
 * constructor (so it has no id), then checks that the friends list's adapter holds exactly one
 * item.
 */
package com.drabenex.preguntados.profile.tabs.social;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.datasource.dto.ProfileDTO;
import com.drabenex.preguntados.splash.DeviceStartedApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApplication.class)
public class ProfileSocialFragmentTest {

    @Test
    public void aProfileWithoutIdShowsTheMutualFriendsHeader() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = ProfileSocialFragment.newFragment(new ProfileDTO());

        // commitNow runs the transaction at once, so the fragment's view exists on the next line;
        // with a plain commit, requireView would throw there.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        RecyclerView friends = fragment.requireView().findViewById(R.id.profile_social_recycler_view);
        // For a profile without an id, the test expects one item: the mutual-friends header its
        // name refers to, with no friend rows.
        assertEquals(1, friends.getAdapter().getItemCount());
    }
}
