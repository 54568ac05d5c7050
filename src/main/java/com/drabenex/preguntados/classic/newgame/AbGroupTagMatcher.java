/*
 * A predicate that accepts a config tag when the tag begins with a given A/B group name, ignoring
 * case.
 */
package com.drabenex.preguntados.classic.newgame;

import com.annimon.stream.function.Predicate;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

final class AbGroupTagMatcher<T> implements Predicate {
    final String abGroupName;

    @Override
    public boolean test(Object tag) {
        return matchesTag((String) tag);
    }

    AbGroupTagMatcher(String abGroupName) {
        this.abGroupName = abGroupName;
    }

    public final boolean matchesTag(String tag) {
        Intrinsics.checkExpressionValueIsNotNull(tag, "tag");
        // A case-insensitive prefix check: the tag "new_game_vs_enabled_2" passes for the group
        // "NEW_GAME_VS_ENABLED".
        return StringsKt.startsWith(tag, this.abGroupName, true);
    }
}
