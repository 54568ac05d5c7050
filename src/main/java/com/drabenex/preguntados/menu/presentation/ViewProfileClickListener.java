package com.drabenex.preguntados.menu.presentation;

import android.view.View;

/**
 * The view profile button of MenuView: tells the profile listener, when one is set.
 */
final class ViewProfileClickListener implements View.OnClickListener {
    final MenuView view;

    ViewProfileClickListener(MenuView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        ProfileEventListener listener = view.getProfileListener();
        if (listener != null) {
            listener.onProfileClicked();
        }
    }
}
