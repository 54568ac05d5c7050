package com.drabenex.preguntados.toggles;

import com.annimon.stream.function.Predicate;

/**
 * Holds one A/B group name, which each config tag is tested against.
 */
final class AbGroupPredicate<T> implements Predicate<String> {
    final String abGroupName;

    @Override
    public final boolean a(String tag) {
        return g.l0.g_2.a((CharSequence) tag, (CharSequence) this.abGroupName, true);
    }

    AbGroupPredicate(String abGroupName) {
        this.abGroupName = abGroupName;
    }
}
