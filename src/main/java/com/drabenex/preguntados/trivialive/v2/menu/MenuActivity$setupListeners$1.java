/*
 * Click listener for the menu's account button; it forwards to MenuActivity.accessOpenAccount
 * because openAccount is private to the activity.
 */
package com.drabenex.preguntados.trivialive.v2.menu;

import android.view.View;

final class MenuActivity$setupListeners$1 implements View.OnClickListener {
    final MenuActivity activity;

    @Override
    public final void onClick(View view) {
        MenuActivity.accessOpenAccount(activity);
    }

    MenuActivity$setupListeners$1(MenuActivity activity) {
        this.activity = activity;
    }
}
