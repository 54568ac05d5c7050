package com.drabenex.preguntados.secondchance.v2.core.domain.action;

import com.b.a.a.h_2;

import d.d.b.m;

/**
 * Keeps only tags that match GetSecondChanceTag.tagPattern, so any other tag is replaced by the
 * empty tag.
 */
final class TagFilter<T> implements h_2 {

    public final boolean isValidTag(String it) {
        m.a(it, "it");
        return this.tag.tagPattern.a((CharSequence)it);
    }

    @Override
    public boolean test(Object o) {
        return this.isValidTag((String)o);
    }

    final GetSecondChanceTag tag;

    TagFilter(GetSecondChanceTag tag) {
        this.tag = tag;
    }
}
