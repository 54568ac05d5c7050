package com.drabenex.preguntados.ranking.presentation.tutorial;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Adapts a view touch callback to a GestureDetector so single taps can be detected on the pager.
 */
final class GestureTouchListener implements View.OnTouchListener {
    final GestureDetector gestureDetector;

    // Feeds touches to the detector without consuming them, so paging still works
    public final boolean onTouch(View view, MotionEvent event) {
        this.gestureDetector.onTouchEvent(event);
        return false;
    }

    GestureTouchListener(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }
}
