package com.drabenex.preguntados.toggles.infrastructure.repository;

import j.b.l0.o;

import java.util.Map.Entry;

import k.f0.d.m_2;

final class ToggleNameFilter<T> implements o<Entry<String, Boolean>> {
    final String toggleName;

    ToggleNameFilter(String str) {
        this.toggleName = str;
    }

    /**
     * Keeps only entries whose key matches the requested toggle name.
     */
    public final boolean test(Entry<String, Boolean> entry) {
        m_2.b(entry, "it");
        return m_2.a((Object) (String) entry.getKey(), (Object) this.toggleName);
    }
}
