/*
 * Click listener for the how-to-play button; it calls MenuActivity.accessOpenHowToPlay, which
 * starts HowToPlayActivity from the menu.
 */
package com.drabenex.preguntados.trivialive.v2.menu;

import android.view.View;

final class MenuActivity$setupListeners$3 implements View.OnClickListener {
    final MenuActivity activity;

    @Override
    public final void onClick(View view) {
        MenuActivity.accessOpenHowToPlay(activity);
    }

    MenuActivity$setupListeners$3(MenuActivity activity) {
        this.activity = activity;
    }
}
