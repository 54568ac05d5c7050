package com.drabenex.preguntados.ui.dashboard.tabs.menu.presentation;

import com.drabenex.gamescommon.dashboard.tabs.menu.MenuListItem;

import java.util.List;

/**
 * The menu tab as MenuPresenter drives it: opening the frames screen, and showing the frames entry among the menu
 * items while frames are enabled.
 */
public interface MenuView {

    void navigatesToFrames();

    void showFrames(List<MenuListItem> menuItems);
}
