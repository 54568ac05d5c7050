package com.drabenex.preguntados.ui.dashboard.tabs.menu;

import com.drabenex.gamescommon.social.FacebookActionsDialog;

/**
 * After a Facebook link from the menu's Facebook dialog, the menu's user banner shows the linked account.
 */
final class FacebookDialogCallbacks implements FacebookActionsDialog.ActionsCallbacks {
    private final BaseMenuFragment<?> fragment;

    FacebookDialogCallbacks(BaseMenuFragment<?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLinkSuccess() {
        fragment.banner.displayUserInfo(fragment.getActivity());
    }
}
