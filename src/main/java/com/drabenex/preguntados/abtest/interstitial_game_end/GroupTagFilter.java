/*
 * Predicate that ABTestEndGameService uses to keep a config tag only when the tag contains the
 * group string given at construction.
 */
package com.drabenex.preguntados.abtest.interstitial_game_end;

import com.annimon.stream.function.Predicate;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

final class GroupTagFilter<T> implements Predicate {

    final String group;

    @Override
    public boolean test(Object o) {
        return matchesGroup((String) o);
    }

    public final boolean matchesGroup(String tag) {
        Intrinsics.checkExpressionValueIsNotNull(tag, "tag");
        // The false argument makes the match case-sensitive, and any position counts, so a longer
        // tag that embeds the group matches.
        return StringsKt.contains((CharSequence) tag, (CharSequence) group, false);
    }

    GroupTagFilter(String group) {
        this.group = group;
    }
}
