/*
 * Adapts a Kotlin Function0 to an Android click listener, so each click runs the function and
 * discards its Unit result.
 */
package com.drabenex.preguntados.ladder.presentation.features;

import android.view.View;

import kotlin.jvm.functions.Function0;

final class PlayButtonClickListener implements View.OnClickListener {
    final Function0 listener;

    PlayButtonClickListener(Function0 listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        this.listener.invoke();
    }
}
