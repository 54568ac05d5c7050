/*
 * Click listener for the rules button; it goes through MenuActivity.accessShowTermsOfService to
 * show the terms of service, since that method is private.
 */
package com.drabenex.preguntados.trivialive.v2.menu;

import android.view.View;

final class MenuActivity$setupListeners$2 implements View.OnClickListener {
    final MenuActivity activity;

    @Override
    public final void onClick(View view) {
        MenuActivity.accessShowTermsOfService(activity);
    }

    MenuActivity$setupListeners$2(MenuActivity activity) {
        this.activity = activity;
    }
}
