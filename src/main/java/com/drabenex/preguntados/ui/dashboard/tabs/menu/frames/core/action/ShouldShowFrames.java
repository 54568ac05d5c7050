package com.drabenex.preguntados.ui.dashboard.tabs.menu.frames.core.action;

import com.drabenex.preguntados.ui.dashboard.tabs.menu.frames.core.service.ToggleService;

import f.b.B;

import h.e.b.l_2;

/**
 * Decides whether menu frames are shown from the toggle named below.
 */
public final class ShouldShowFrames {

    private final ToggleService toggleService;

    public ShouldShowFrames(ToggleService toggleService) {
        l_2.b(toggleService, "toggleService");
        this.toggleService = toggleService;
    }

    public final B<Boolean> invoke() {
        // Changing this key changes which toggle is read.
        return this.toggleService.isEnabled("is_menu_frames_enabled");
    }
}
