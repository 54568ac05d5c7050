/*
 * Click listener that closes the how-to-play screen by calling finish() on the activity it holds;
 * HowToPlayActivity attaches it to its close button.
 */
package com.drabenex.preguntados.trivialive.v2.menu;

import android.view.View;

final class HowToPlayActivity$onCreate$1 implements View.OnClickListener {
    final HowToPlayActivity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    HowToPlayActivity$onCreate$1(HowToPlayActivity activity) {
        this.activity = activity;
    }
}
