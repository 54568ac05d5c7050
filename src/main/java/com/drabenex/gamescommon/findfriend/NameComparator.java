/*
 * Orders users by unformatted name with the supplied Collator, putting named users before unnamed
 * ones; two empty or null names compare as equal.
 */
package com.drabenex.gamescommon.findfriend;

import android.text.TextUtils;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;

import java.text.Collator;
import java.util.Comparator;

public class NameComparator implements Comparator<UserDTO> {

    private Collator collator;

    public NameComparator(Collator collator) {
    this.collator = collator;
}


    @Override
    public int compare(UserDTO user1, UserDTO user2) {
        String name1 = user1.getNameUnformatted();
        String name2 = user2.getNameUnformatted();

        // Example: "Ana" against an empty name takes the next branch and returns -1, so Ana sorts
        // first.
        if (!TextUtils.isEmpty(name1) && !TextUtils.isEmpty(name2)) {
            return collator.compare(name1, name2);
        } else if (!TextUtils.isEmpty(name1) && TextUtils.isEmpty(name2)) {
            return -1;
        } else if (TextUtils.isEmpty(name1) && !TextUtils.isEmpty(name2)) {
            return 1;
        }
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        return false;
    }
}
