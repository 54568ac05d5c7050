/*
 * Builds one navigation menu entry from its configuration. Text and icon are resolved once in the
 * constructor, using the configured resource first and the type's default second. The "new"
 * sticker and the counter are asked of an optional listener on every call, and the item passes
 * itself so one listener can serve several items.
 */
package com.drabenex.gamescommon.menu.navigation;

import android.content.Context;

public class NavigationPanelItem {

    /**
     * Callback that decides, for a given item, whether the new sticker shows and which count to
     * display.
     */
    public interface INavigationPanelItem {

        boolean showNewSticker(NavigationPanelItem navigationPanelItem);

        int getItemCounter(NavigationPanelItem navigationPanelItem);

    }

    private INavigationPanelItem listener;

    private String text;
    private int iconResource;
    private NavigationPanelItemConfiguration configuration;


    /**
     * The title must come from the configuration or from the type's default, otherwise this
     * throws, so every built item has text. The icon follows the same order, but a HEADER with
     * neither is accepted and keeps iconResource at its default of 0.
     */
    public NavigationPanelItem(Context context, NavigationPanelItemConfiguration configuration, INavigationPanelItem listener) {
        super();

        this.configuration = configuration;

        if(configuration.isTitleValid()) {
            text = context.getString(configuration.getTitleRes());
        } else if(configuration.getType().isDefaultTitleValid()){
            text = context.getString(configuration.getType().getDefaultTitleRes());
        } else {
            throw new RuntimeException("Falta configurar el título para el item: " + configuration.getType());
        }

        if(configuration.isIconValid()) {
            iconResource = configuration.getIconRes();
        } else if(configuration.getType().isDefatulIconValid()){
            iconResource = configuration.getType().getDefaultIconRes();
        } else {
            if(configuration.getType() != NavigationPanelItemType.HEADER) {
                throw new RuntimeException("Falta configurar el ícono para el item: " + configuration.getType());
            }
        }

        this.listener = listener;

    }

    public String getText() {
        return text;
    }

    public int getIconResource() {
        return iconResource;
    }

    /**
     * HEADER entries are sections, and they are also the only type the constructor lets through
     * without an icon.
     */
    public boolean isSection() {
        return configuration.getType() == NavigationPanelItemType.HEADER;
    }


    public NavigationPanelItemType getType() {
        return configuration.getType();
    }

    public boolean showArrow() { return configuration.showArrow(); }

    /**
     * With no listener the sticker is off.
     */
    public boolean newTextEnabled() {
        return listener != null ? listener.showNewSticker(this) : false;
    }

    /**
     * With no listener this returns 0, which NavigationPanelItemView treats as "hide the badge".
     */
    public int getCounter() {
        if(listener != null) {
            return listener.getItemCounter(this);
        }

        return 0;
    }

    public String getGamePackagePrefix(){
        return configuration.getGamePackagePrefix();
    }

    public NavigationPanelItemConfiguration getConfiguration(){
        return configuration;
    }
}
