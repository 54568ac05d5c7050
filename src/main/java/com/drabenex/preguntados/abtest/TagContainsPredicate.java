package com.drabenex.preguntados.abtest;

import d.c.a.m.g_2;

import g.f0.d.m;

/**
 * Holds the tag fixed at construction and tests each clientTag with the same call ABTestService
 * uses.
 */
final class TagContainsPredicate<T> implements g_2<String> {

    final String tag;

    @Override
    public final boolean a(String clientTag) {
        m.a(clientTag, "clientTag");
        return g.l0.g_2.a((CharSequence) clientTag, (CharSequence) tag, false, 2, (Object) null);
    }

    TagContainsPredicate(String tag) {
        this.tag = tag;
    }
}
