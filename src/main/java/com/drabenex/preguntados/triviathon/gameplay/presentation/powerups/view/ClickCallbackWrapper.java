package com.drabenex.preguntados.triviathon.gameplay.presentation.powerups.view;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Lets a click callback serve as a View.OnClickListener: each click hands the clicked view to it.
 */
final class ClickCallbackWrapper implements View.OnClickListener {

    private final Function1<? super View, Unit> callback;

    ClickCallbackWrapper(Function1<? super View, Unit> callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.invoke(view);
    }
}
