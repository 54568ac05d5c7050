/*
 * Use case that asks the toggle service whether the toggle under the fixed key
 * is_menu_frames_enabled is enabled. It returns that answer as a Single without changing it.
 */
package com.drabenex.preguntados.ui.dashboard.tabs.menu.frames.core.action;

import com.drabenex.preguntados.ui.dashboard.tabs.menu.frames.core.service.ToggleService;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class ShouldShowFrames {

    private final ToggleService toggleService;

    public ShouldShowFrames(ToggleService toggleService) {
        Intrinsics.checkParameterIsNotNull(toggleService, "toggleService");
        this.toggleService = toggleService;
    }

    public final Single<Boolean> invoke() {
        return this.toggleService.isEnabled("is_menu_frames_enabled");
    }
}
