package com.drabenex.preguntados.toggles.infrastructure.repository;

import com.drabenex.preguntados.toggles.domain.model.Toggle;

import j.b.l0.n_2;

import java.util.Map.Entry;

import k.f0.d.m_2;

final class ToggleEntryMapper<T, R> implements n_2 {
    public static final ToggleEntryMapper INSTANCE = new ToggleEntryMapper();

    ToggleEntryMapper() {
    }

    public final Toggle apply(Entry<String, Boolean> entry) {
        m_2.b(entry, "it");
        // Unboxing the value means a null entry value throws NullPointerException.
        return new Toggle((String) entry.getKey(), ((Boolean) entry.getValue()).booleanValue());
    }

    @Override
    public Object apply(Object value) {
        // Bridges the untyped call; a non-Entry argument throws ClassCastException.
        return apply((Entry) value);
    }
}
