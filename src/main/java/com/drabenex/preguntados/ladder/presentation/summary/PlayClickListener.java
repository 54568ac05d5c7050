/*
 * Adapts a Kotlin no-argument function to an Android click listener, invoking it on every click
 * and ignoring which view was clicked.
 */
package com.drabenex.preguntados.ladder.presentation.summary;

import android.view.View;

import kotlin.jvm.functions.Function0;

final class PlayClickListener implements View.OnClickListener {
    final Function0 listener;

    PlayClickListener(Function0 listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        this.listener.invoke();
    }
}
