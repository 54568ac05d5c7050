package com.drabenex.preguntados.toggles;

import d.c.a.m.g_2;

/**
 * Holds one A/B group name, which each config tag is tested against.
 */
final class AbGroupPredicate<T> implements g_2<String> {
    final String abGroupName;

    @Override
    public final boolean a(String tag) {
        return g.l0.g_2.a((CharSequence) tag, (CharSequence) this.abGroupName, true);
    }

    AbGroupPredicate(String abGroupName) {
        this.abGroupName = abGroupName;
    }
}
