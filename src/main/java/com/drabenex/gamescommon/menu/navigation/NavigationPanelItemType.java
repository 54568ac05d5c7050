package com.drabenex.gamescommon.menu.navigation;

import com.drabenex.gamescommon.R;

/**
 * The kind of a navigation panel row, with the title and icon that a row of its kind shows when its configuration
 * gives none (-1: the kind has no default): a section header (not clickable, no icon) or the player's profile (shown
 * with the player's picture).
 */
public enum NavigationPanelItemType {
    HEADER(-1, -1),
    PROFILE(R.string.navigation_panel_profile, R.drawable.dashboard_profile_icon);

    private final int defaultTitleRes;
    private final int defaultIconRes;

    NavigationPanelItemType(int defaultTitleRes, int defaultIconRes) {
        this.defaultTitleRes = defaultTitleRes;
        this.defaultIconRes = defaultIconRes;
    }

    public boolean isDefaultTitleValid() {
        return defaultTitleRes != -1;
    }

    public int getDefaultTitleRes() {
        return defaultTitleRes;
    }

    public boolean isDefatulIconValid() {
        return defaultIconRes != -1;
    }

    public int getDefaultIconRes() {
        return defaultIconRes;
    }
}
