/*
 * Runs a stored no-argument action on each click of the pro free button, ignoring the view passed
 * to onClick.
 */
package com.drabenex.preguntados.extrachance.presentation.widget;

import android.view.View;

import kotlin.jvm.functions.Function0;

final class ProButtonsFreeClickListener implements View.OnClickListener {
    final Function0 $action;

    ProButtonsFreeClickListener(Function0 action) {
        this.$action = action;
    }

    @Override
    public final void onClick(View view) {
        this.$action.invoke();
    }
}
