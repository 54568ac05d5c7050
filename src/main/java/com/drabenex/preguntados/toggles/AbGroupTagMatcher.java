/*
 * Predicate that matches a tag containing the group name anywhere, ignoring case; for example,
 * group "b_test" matches tag "X_B_TEST_2".
 */
package com.drabenex.preguntados.toggles;

import com.annimon.stream.function.Predicate;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

final class AbGroupTagMatcher<T> implements Predicate<String> {
    final String abGroupName;

    @Override // com.annimon.stream.function.Predicate
    public final boolean test(String tag) {
        // A null tag fails immediately instead of reaching contains.
        Intrinsics.checkParameterIsNotNull((Object) tag, "tag");
        return StringsKt.contains((CharSequence) tag, this.abGroupName, true);
    }

    AbGroupTagMatcher(String abGroupName) {
        this.abGroupName = abGroupName;
    }
}
