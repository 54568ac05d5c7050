/*
 * Implements each menu callback with an empty body, so any click reported here is ignored; it can
 * be passed wherever MenuFragment.Callbacks is required but clicks should have no effect.
 */
package com.drabenex.preguntados.ui.dashboard.tabs.menu.presentation;

import com.drabenex.preguntados.ui.dashboard.tabs.menu.MenuFragment;

public final class MenuDummyCallbacks implements MenuFragment.Callbacks {
    @Override
    public void onSettingsClicked() {

    }

    @Override
    public void onShopClicked() {

    }

    @Override
    public void onNewsClicked() {

    }

    @Override
    public void onAchievementsClicked() {
    }

    @Override
    public void onHelpClicked() {

    }

    @Override
    public void onQuestionsFactoryClicked() {

    }

    @Override
    public void onFriendsClicked() {
    }

    @Override
    public void onInboxClicked() {
    }

    @Override
    public void onProfileClicked() {
    }
}
