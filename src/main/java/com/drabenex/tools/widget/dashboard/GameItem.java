/*
 * Holds a package prefix with icon and name resource ids for one entry in the games list; the
 * setters allow each value to be replaced after construction.
 */
package com.drabenex.tools.widget.dashboard;

public class GameItem {

    private String gamePrefix;

    private int iconResource;

    private int nameResource;

    public GameItem(String packagePrefix, int iconResource, int nameResource) {
        this.gamePrefix = packagePrefix;
        this.iconResource = iconResource;
        this.nameResource = nameResource;
    }

    public String getGamePrefix() {
        return gamePrefix;
    }

    public int getIconResource() {
        return iconResource;
    }

    public int getNameResource() {
        return nameResource;
    }

    public void setIconResource(int iconResource) {
        this.iconResource = iconResource;
    }

    public void setNameResource(int nameResource) {
        this.nameResource = nameResource;
    }

    /**
     * Despite its name, this replaces the stored prefix that getGamePrefix returns.
     */
    public void setPackageName(String gamePrefix) {
        this.gamePrefix = gamePrefix;
    }

}
