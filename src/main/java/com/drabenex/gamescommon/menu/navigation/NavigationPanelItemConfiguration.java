/*
 * Holds the settings for one navigation entry: its type, optional title and icon resource ids,
 * arrow flag, analytics option and game package prefix. The shorter constructors each chain to the
 * next longer one and end in the six-argument form. Along the way they fill in -1 for an absent
 * title or icon and null for an absent prefix or analytics option. NavigationPanelItem tests -1
 * through isTitleValid and isIconValid and then falls back to the type's defaults.
 */
package com.drabenex.gamescommon.menu.navigation;

public class NavigationPanelItemConfiguration {

    private String gamePackagePrefix;

    private NavigationPanelItemType type;

    private int titleRes = -1;
    private int iconRes = -1;
    private boolean showArrow;

    private String analyticsOption;

    /**
     * Sets no title, icon, analytics option or prefix, so the item takes both its text and its
     * icon from the type defaults.
     */
    public NavigationPanelItemConfiguration(
            NavigationPanelItemType type, boolean showArrow) {
        this(type, -1, null, showArrow);

    }

    public NavigationPanelItemConfiguration(
            NavigationPanelItemType type, String analyticsOption, boolean showArrow) {
        this(type, -1, analyticsOption, showArrow);
    }

    /**
     * Passes -1 as the icon, so the icon still comes from the type default.
     */
    public NavigationPanelItemConfiguration(
            NavigationPanelItemType type, int titleRes, String analyticsOption, boolean showArrow) {
        this(type, titleRes, -1, analyticsOption, showArrow);
    }

    /**
     * Leaves gamePackagePrefix null; it can be filled in later through setGamePackagePrefix.
     */
    public NavigationPanelItemConfiguration(
            NavigationPanelItemType type, int titleRes, int iconRes, String analyticsOption, boolean showArrow) {
        this(type, null, titleRes, iconRes, analyticsOption, showArrow);
    }

    public NavigationPanelItemConfiguration(
            NavigationPanelItemType type, String gamePackagePrefix, int titleRes, int iconRes, String analyticsOption, boolean showArrow) {

        this.type = type;
        this.showArrow = showArrow;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.gamePackagePrefix = gamePackagePrefix;
        this.analyticsOption = analyticsOption;
    }

    public String getGamePackagePrefix() {
        return gamePackagePrefix;
    }

    public void setGamePackagePrefix(String gamePackagePrefix) {
        this.gamePackagePrefix = gamePackagePrefix;
    }

    /**
     * Returns the same field as showArrow(), which is the accessor NavigationPanelItem calls.
     */
    public boolean isShowArrow() {
        return showArrow;
    }

    public NavigationPanelItemType getType() {
        return type;
    }

    public void setType(NavigationPanelItemType type) {
        this.type = type;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    /**
     * Any id other than -1 counts as set, including 0.
     */
    public boolean isTitleValid() {
        return titleRes != -1;
    }

    public boolean isIconValid() {
        return iconRes != -1;
    }

    public boolean showArrow() {
        return showArrow;
    }

    public void setShowArrow(boolean showArrow){
        this.showArrow = showArrow;
    }

    public void setAnalyticsOption(String analyticsOption) {
        this.analyticsOption = analyticsOption;
    }

    public String getAnalyticsOption() {
        return analyticsOption;
    }
}
