/*
 * Maps a user name to one of six built-in avatar drawables; the same name always gives the same
 * drawable.
 */
package com.drabenex.preguntados.widgets.avatar;

import androidx.annotation.DrawableRes;

import com.drabenex.preguntados.widgets.R;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class UserRandomImageProvider {
    /**
     * The list order fixes which hash result maps to which drawable, so reordering it changes
     * every user's avatar.
     */
    private final List<Integer> randomImages = CollectionsKt.listOf(
            Integer.valueOf(R.drawable.avatar_1),
            Integer.valueOf(R.drawable.avatar_2),
            Integer.valueOf(R.drawable.avatar_3),
            Integer.valueOf(R.drawable.avatar_4),
            Integer.valueOf(R.drawable.avatar_5),
            Integer.valueOf(R.drawable.avatar_6));

    // Picks an avatar from a hash of the user id, so the same user always gets the same one
    @DrawableRes
    public final int randomImageForUser(String userName) {
        if (userName == null) {
            // A null name is treated as empty, so null, "" and "@" all get the same avatar.
            userName = "";
        }
        if (!StringsKt.contains(userName, "@", false)) {
            // Adding the prefix makes "bob" and "@bob" hash the same.
            userName = "@" + userName;
        }
        // The remainder is taken before abs, so it lies in -5 to 5 and abs maps it to an index
        // from 0 to 5; abs of Integer.MIN_VALUE never occurs here.
        return this.randomImages.get(Math.abs(userName.hashCode() % this.randomImages.size())).intValue();
    }
}
