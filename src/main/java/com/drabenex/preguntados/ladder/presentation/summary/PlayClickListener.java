package com.drabenex.preguntados.ladder.presentation.summary;

import android.view.View;

import g.g0.c.a;

/**
 * Forwards every click to listener and ignores which view was clicked. Callers must pass a
 * non-null listener.
 */
final class PlayClickListener implements View.OnClickListener {
    final a listener;

    PlayClickListener(a listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        this.listener.invoke();
    }
}
