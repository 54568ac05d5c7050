/*
 * Orders users with a Facebook id first, sorted by the id's string order, and users with a null or
 * empty id last, where they count as equal.
 */
package com.drabenex.gamescommon.findfriend;

import android.text.TextUtils;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;

import java.util.Comparator;

public class FacebookIdComparator implements Comparator<UserDTO> {
    @Override
    public int compare(final UserDTO user1, final UserDTO user2) {
        final String facebook1 = user1.getFacebook_id();
        final String facebook2 = user2.getFacebook_id();
        
        int result;
        
        if (!TextUtils.isEmpty(facebook1) && !TextUtils.isEmpty(facebook2)){
            result = facebook1.compareTo(facebook2);
        }
        else if (!TextUtils.isEmpty(facebook1) && TextUtils.isEmpty(facebook2)){
            // Example: ids "b" and "" give -1, so the user with an id sorts first.
            result = -1;
        }
        else if (TextUtils.isEmpty(facebook1) && !TextUtils.isEmpty(facebook2)){
            result = 1;
        }
        else{
            result = 0;
        }
        
        return result;
    }

}
