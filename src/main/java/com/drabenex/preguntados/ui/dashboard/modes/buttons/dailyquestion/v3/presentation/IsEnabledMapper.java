package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v3.presentation;

import c.b.d.g_2;

import com.drabenex.preguntados.toggles.core.domain.Toggle;

import d.d.b.m;

/**
 * Stateless; one shared INSTANCE maps each toggle to its enabled flag.
 */
final class IsEnabledMapper<T, R> implements g_2<Toggle, Boolean> {
    public static final IsEnabledMapper INSTANCE = new IsEnabledMapper();

    public final Boolean apply(final Toggle it) {
        m.b(it, "it");
        return it.isEnabled();
    }
}
