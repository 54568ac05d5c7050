/*
 * A menu item filter that returns false for the frames entry while the is_frame_disabled toggle is
 * enabled. It returns true for every other item type. The toggle is read from the global
 * TogglesModule service, with false passed as the second argument to find.
 */
package com.drabenex.preguntados.menu.infrastructure.service;

import com.drabenex.preguntados.menu.domain.model.MenuItem;
import com.drabenex.preguntados.menu.domain.service.MenuItemFilter;
import com.drabenex.preguntados.toggles.TogglesModule;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FramesMenuItemFilter implements MenuItemFilter {

    public static final String FRAME_TOGGLE_NAME = "is_frame_disabled";
    @Deprecated
    public static final Companion Companion = new Companion(null);

    @Override
    public boolean filter(final MenuItem menuItem) {
        Intrinsics.checkParameterIsNotNull(menuItem, "menuItem");
        // Short-circuits, so a non-frames item returns true without querying the toggle service.
        return !isFramesMenuItem(menuItem) || !isFrameDisabled();
    }

    private boolean isFramesMenuItem(final MenuItem menuItem) {
        return menuItem.getType() == MenuItem.Type.FRAMES;
    }

    private boolean isFrameDisabled() {
        // Looked up on every call and never cached, so a toggle change takes effect on the next
        // filter call.
        return TogglesModule.Companion.getTogglesService().find(FRAME_TOGGLE_NAME, false).isEnabled();
    }

    private static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(final DefaultConstructorMarker marker) {
            this();
        }
    }
}
