package com.drabenex.preguntados.gacha.core.service;

import com.b.a.a.h_2;

import d.d.b.k;
import d.i.j;

final class TagFilter<T> implements h_2<T>{
    public static final TagFilter INSTANCE = new TagFilter();

    public boolean test(T value) {
        return this.isVrEnabledTag((String)value);
    }

    /**
     * Substring test, so any tag containing "COLLECT_GACHA_VR_ENABLED" passes, not just an exact
     * match.
     */
    public final boolean isVrEnabledTag(String tag) {
        k.a(tag, "tag");
        return j.a((CharSequence)tag, (CharSequence)"COLLECT_GACHA_VR_ENABLED", false, 2, (Object)null);
    }
}
