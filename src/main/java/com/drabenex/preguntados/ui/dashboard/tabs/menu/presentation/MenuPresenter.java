package com.drabenex.preguntados.ui.dashboard.tabs.menu.presentation;

import com.drabenex.gamescommon.dashboard.tabs.menu.MenuListItem;
import com.drabenex.preguntados.frames.infraestructure.FrameToggle;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Passes menu events to MenuView. Frames are shown only when FrameToggle reports them enabled.
 */
public final class MenuPresenter {

    private final MenuView view;

    public MenuPresenter(MenuView view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.view = view;
    }

    private final boolean isFramesDisabled() {
        return FrameToggle.isFrameDisabled();
    }

    public final void onFramesClicked() {
        view.navigatesToFrames();
    }

    /**
     * When frames are disabled the view is not called at all, so the list passed in is never
     * shown.
     */
    public final void onItemsRequested(List<MenuListItem> menuItems) {
        Intrinsics.checkParameterIsNotNull(menuItems, "menuItems");
        if (!isFramesDisabled()) {
            view.showFrames(menuItems);
        }
    }

}
