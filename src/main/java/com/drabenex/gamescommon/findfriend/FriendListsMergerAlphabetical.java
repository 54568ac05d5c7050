/*
 * merge copies the friends, looks each Facebook friend up in a second copy sorted by Facebook id,
 * appends those not found, and sorts the result by name; neither input list is changed.
 */
package com.drabenex.gamescommon.findfriend;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Adds to the friends each Facebook friend whose Facebook id none of them holds, then orders the
 * whole list by name.
 */
public class FriendListsMergerAlphabetical implements FriendListsMerger {

    private static final FriendListsMergerAlphabetical INSTANCE = new FriendListsMergerAlphabetical();

    public static FriendListsMergerAlphabetical getInstance() {
        return INSTANCE;
    }

    @Override
    public List<UserDTO> merge(List<UserDTO> friends, List<UserDTO> facebookFriends) {
        // A null friends list counts as empty; facebookFriends must be non-null, since the loop
        // iterates it directly.
        List<UserDTO> result = friends == null ? new ArrayList<>() : new ArrayList<>(friends);
        List<UserDTO> byFacebookId = new ArrayList<>(result);
        FacebookIdComparator facebookIdComparator = new FacebookIdComparator();
        Collections.sort(byFacebookId, facebookIdComparator);
        for (UserDTO facebookFriend : facebookFriends) {
            // A negative result means no friend compares equal by Facebook id; byFacebookId is not
            // updated, so repeated ids among facebookFriends are each added.
            if (Collections.binarySearch(byFacebookId, facebookFriend, facebookIdComparator) < 0) {
                result.add(facebookFriend);
            }
        }
        // Collator.getInstance uses the default locale's rules.
        Collections.sort(result, new NameComparator(Collator.getInstance()));
        return result;
    }
}
