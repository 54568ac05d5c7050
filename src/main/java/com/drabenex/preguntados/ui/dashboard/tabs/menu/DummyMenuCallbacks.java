package com.drabenex.preguntados.ui.dashboard.tabs.menu;

/**
 * MenuFragment's callbacks while it is not attached to an activity: every menu click is ignored,
 * as with MenuDummyCallbacks.
 */
final class DummyMenuCallbacks implements MenuFragment.Callbacks {

    DummyMenuCallbacks(MenuFragment menuFragment) {
    }

    @Override
    public void onProfileClicked() {
    }

    @Override
    public void onShopClicked() {
    }

    @Override
    public void onInboxClicked() {
    }

    @Override
    public void onHelpClicked() {
    }

    @Override
    public void onSettingsClicked() {
    }

    @Override
    public void onAchievementsClicked() {
    }

    @Override
    public void onQuestionsFactoryClicked() {
    }

    @Override
    public void onNewsClicked() {
    }

    @Override
    public void onFriendsClicked() {
    }
}
