package com.drabenex.preguntados.classic.newgame;

import com.b.a.a.h;

import d.d.b.m;
import d.j.j;

/**
 * Each instance compares tags against one fixed group name, given at construction.
 */
final class AbGroupTagMatcher<T> implements h {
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
        m.a(str, "tag");
        return j.b(str, this.abGroupName, true);
    }
}
