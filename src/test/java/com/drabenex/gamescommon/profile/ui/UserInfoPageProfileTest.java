/*
 * Checks that the profile header page shows a username as an @ handle, hides the nationality of a
 * user who has none, ignores a null user, and hides the username view for a user without one.
 */
package com.drabenex.gamescommon.profile.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserInfoPageProfileTest {

    @Test
    public void showsTheHandleAndHidesWhatTheUserLacks() {
        UserInfoPageProfile page = new UserInfoPageProfile(RuntimeEnvironment.getApplication());
        TextView username = page.findViewById(R.id.username);
        TextView nationality = page.findViewById(R.id.nationality);

        UserDTO user = new UserDTO(3L);
        user.setUsername("ana");
        page.loadData(user);
        assertEquals("@ana", username.getText().toString());
        assertEquals(View.VISIBLE, username.getVisibility());
        assertEquals(View.GONE, nationality.getVisibility());

        // A null user leaves the previous text in place.
        page.loadData(null);
        assertEquals("@ana", username.getText().toString());

        // User 4 has no username, so the username view is hidden.
        page.loadData(new UserDTO(4L));
        assertEquals(View.GONE, username.getVisibility());
    }
}
