/*
 * Adapts a Kotlin no-argument function into a click listener; it ignores the clicked view and
 * discards the function's result.
 */
package com.drabenex.preguntados.facebooklink.v1.presentation.view;

import android.view.View;

import kotlin.jvm.functions.Function0;

final class FacebookLinkCardView$ClickAdapter implements View.OnClickListener {
    final Function0 listener;

    FacebookLinkCardView$ClickAdapter(Function0 listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        this.listener.invoke();
    }
}
