package com.drabenex.preguntados.toggles;

import d.c.a.l.f_2;

import g.n0.g_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Tag filter bound to one A/B group name, used by IsToggleEnabled.isInAbGroup.
 */
final class AbGroupTagMatcher<T> implements f_2<String> {
    final String abGroupName;

    @Override // d.c.a.l.f_2
    public final boolean a(String tag) {
        Intrinsics.a((Object) tag, "tag");
        return g_2.a((CharSequence) tag, this.abGroupName, true);
    }

    AbGroupTagMatcher(String abGroupName) {
        this.abGroupName = abGroupName;
    }
}
