package com.drabenex.preguntados.minishop.presentation.exception;

import m.f0.d.g_2;
import m.f0.d.m_2;

public final class UnknownLocalization extends Throwable {

    public UnknownLocalization() {
        // Mask bit 1 selects the default, so this form ends up with an empty message.
        this(null, 1, null);
    }

    public UnknownLocalization(String message) {
        super(message);
        m_2.c(message, "message");
    }

    public UnknownLocalization(String message, int mask, g_2 marker) {
        this((mask & 1) != 0 ? "" : message);
    }

}
