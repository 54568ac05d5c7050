package com.drabenex.preguntados.classic.newgame;

import com.annimon.stream.function.Predicate;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Each instance compares tags against one fixed group name, given at construction.
 */
final class AbGroupTagMatcher<T> implements Predicate {
    final String abGroupName;

    /**
     * Input that is not a String fails here with a ClassCastException.
     */
    @Override
    public boolean test(Object obj) {
        return matchesTag((String) obj);
    }

    AbGroupTagMatcher(String abGroupName) {
        this.abGroupName = abGroupName;
    }

    public final boolean matchesTag(String str) {
        Intrinsics.checkExpressionValueIsNotNull(str, "tag");
        return StringsKt.startsWith(str, this.abGroupName, true);
    }
}
