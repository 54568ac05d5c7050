/*
 * Matches a tag when it contains the stored A/B group name, ignoring case; for example, tag
 * "Exp_GroupB" matches name "groupb".
 */
package com.drabenex.preguntados.toggles;

import com.annimon.stream.function.Predicate;

final class AbGroupPredicate<T> implements Predicate<String> {
    final String abGroupName;

    @Override
    public final boolean test(String tag) {
        return kotlin.text.StringsKt.contains((CharSequence) tag, (CharSequence) this.abGroupName, true);
    }

    AbGroupPredicate(String abGroupName) {
        this.abGroupName = abGroupName;
    }
}
