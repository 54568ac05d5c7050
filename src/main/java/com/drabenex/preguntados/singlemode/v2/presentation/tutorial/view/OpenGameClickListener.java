/*
 * Click handler for the tutorial button. It forwards each click to the activity's private
 * presenter through the static getPresenter accessor.
 */
package com.drabenex.preguntados.singlemode.v2.presentation.tutorial.view;

import android.view.View;

final class OpenGameClickListener implements View.OnClickListener {


    final SingleModeTutorialActivity activity;

    @Override
    public final void onClick(View view) {
        SingleModeTutorialActivity.getPresenter(activity).onButtonClicked();
    }

    OpenGameClickListener(SingleModeTutorialActivity activity) {
        this.activity = activity;
    }
}
