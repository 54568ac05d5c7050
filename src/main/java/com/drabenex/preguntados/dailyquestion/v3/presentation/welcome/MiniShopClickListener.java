/*
 * Opens the credits mini shop on the activity when the credits bar it is attached to is clicked.
 */
package com.drabenex.preguntados.dailyquestion.v3.presentation.welcome;

import android.view.View;

final class MiniShopClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        activity.showCreditsMiniShop();
    }

    MiniShopClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    final WelcomeActivity activity;
}
