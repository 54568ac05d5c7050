package com.drabenex.preguntados.toggles.infrastructure.repository;

import j.b.l0.n_2;
import j.b.t;

import java.util.Map;
import java.util.Map.Entry;

import k.f0.d.m_2;

final class ToggleEntriesFlattener<T, R> implements n_2 {
    public static final ToggleEntriesFlattener INSTANCE = new ToggleEntriesFlattener();

    ToggleEntriesFlattener() {
    }

    /**
     * Splits one response map into a stream of entries so each toggle can be filtered by name.
     */
    public final t<Entry<String, Boolean>> apply(Map<String, Boolean> map) {
        m_2.b(map, "it");
        return t.fromIterable(map.entrySet());
    }

    @Override
    public Object apply(Object value) {
        // Bridges the untyped call; a non-Map argument throws ClassCastException.
        return apply((Map) value);
    }
}
