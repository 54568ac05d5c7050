/*
 * Picks one of six bundled avatar drawables for a user by hashing a normalized form of their name.
 */
package com.drabenex.preguntados.trivialive.v3.presentation.widgets.avatar;

import com.drabenex.preguntados.trivialive.R;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.List;

public final class UserRandomImageProvider {

    private final List<Integer> avatarDrawables = CollectionsKt.listOf(
        Integer.valueOf(R.drawable.avatar_1),
        Integer.valueOf(R.drawable.avatar_2),
        Integer.valueOf(R.drawable.avatar_3),
        Integer.valueOf(R.drawable.avatar_4),
        Integer.valueOf(R.drawable.avatar_5),
        Integer.valueOf(R.drawable.avatar_6));

    // The same name always maps to the same avatar drawable.
    public final int randomImageForUser(String name) {
        // A null name is treated the same as an empty one.
        if (name == null) {
            name = "";
        }
        // Adding the prefix only when "@" is absent makes "alice" and "@alice" hash alike.
        if (!StringsKt.contains(name, "@", false)) {
            name = "@" + name;
        }
        // hashCode can be negative, so the remainder lies in -5..5, and abs maps it into 0..5; for
        // example, -3 selects avatar_4.
        return avatarDrawables.get(Math.abs(name.hashCode() % avatarDrawables.size())).intValue();
    }
}
