/*
 * Holds one feature flag. isFrameDisabled looks up the "is_frame_disabled" toggle by name, passing
 * false alongside it, and reports whether it is enabled.
 */
package com.drabenex.preguntados.frames.infraestructure;

import com.drabenex.preguntados.toggles.TogglesModule;

public final class FrameToggle {

    public static final FrameToggle INSTANCE = new FrameToggle();

    public static final String disabledToggleName = "is_frame_disabled";

    private FrameToggle() {
    }

    public static final boolean isFrameDisabled() {
        return TogglesModule.Companion.getTogglesService().find(disabledToggleName, false).isEnabled();
    }

}
