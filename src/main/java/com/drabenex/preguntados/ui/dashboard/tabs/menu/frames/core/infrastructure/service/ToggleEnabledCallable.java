package com.drabenex.preguntados.ui.dashboard.tabs.menu.frames.core.infrastructure.service;

import com.drabenex.preguntados.toggles.TogglesModule;

import java.util.concurrent.Callable;

/**
 * Reads whether the named toggle is enabled (off when the toggles do not name it); MenuToggleService
 * runs it when its Single is subscribed.
 */
final class ToggleEnabledCallable implements Callable<Boolean> {

    private final String toggle;

    ToggleEnabledCallable(String toggle) {
        this.toggle = toggle;
    }

    @Override
    public Boolean call() {
        return TogglesModule.getTogglesService().find(toggle, false).isEnabled();
    }
}
