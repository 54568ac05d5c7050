package com.drabenex.preguntados.ui.dashboard.tabs.menu.frames.core.infrastructure.service;

import com.drabenex.preguntados.ui.dashboard.tabs.menu.frames.core.service.ToggleService;

import f.b.B;

import h.e.b.l_2;

/**
 * The toggle is evaluated by ToggleEnabledCallable rather than inline here.
 */
public final class MenuToggleService implements ToggleService {

    @Override
    public B<Boolean> isEnabled(String toggle) {
        l_2.b(toggle, "toggle");
        B<Boolean> result = B.c(new ToggleEnabledCallable(toggle));
        l_2.a(result, "Single.fromCallable { To\u2026oggle, false).isEnabled }");
        return result;
    }
}
