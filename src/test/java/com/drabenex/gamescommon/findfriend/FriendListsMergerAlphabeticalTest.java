/*
 * Checks that merging a friend list with Facebook friends drops Facebook entries whose Facebook id
 * is already in the friend list, and orders the result by name.
 */
package com.drabenex.gamescommon.findfriend;

import static org.junit.Assert.assertEquals;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FriendListsMergerAlphabeticalTest {

    /**
     * Fills only the name and Facebook id, the two fields this test varies.
     */
    private static UserDTO user(String name, String facebookId) {
        UserDTO user = new UserDTO();
        user.setUsername(name);
        user.setFacebook_id(facebookId);
        return user;
    }

    @Test
    public void facebookFriendsAlreadyInTheListAreNotAddedAndAllAreOrderedByName() {
        List<UserDTO> friends = Arrays.asList(user("zoe", "2"), user("ann", null));
        // zoe on facebook shares Facebook id 2 with zoe, so it is left out and the friend's own
        // name is kept.
        List<UserDTO> facebookFriends = Arrays.asList(user("bob", "3"), user("zoe on facebook", "2"));

        assertEquals(Arrays.asList("ann", "bob", "zoe"),
                names(FriendListsMergerAlphabetical.getInstance().merge(friends, facebookFriends)));
        // With no friend list yet, the Facebook friends alone make the list.
        assertEquals(Arrays.asList("ann", "bob", "zoe"), names(FriendListsMergerAlphabetical.getInstance()
                .merge(null, Arrays.asList(user("zoe", "2"), user("bob", "3"), user("ann", "1")))));
    }

    private static List<String> names(List<UserDTO> users) {
        List<String> names = new ArrayList<>();
        for (UserDTO user : users) {
            // The name set through setUsername is read back through getName, as the expected lists
            // show.
            names.add(user.getName());
        }
        return names;
    }
}
