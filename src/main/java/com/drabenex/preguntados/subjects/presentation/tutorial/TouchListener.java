/*
 * Feeds every touch event to a gesture detector and returns false, leaving the event unconsumed so
 * the view's own touch handling, such as paging, still runs.
 */
package com.drabenex.preguntados.subjects.presentation.tutorial;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class TouchListener implements View.OnTouchListener {
    final GestureDetector gestureDetector;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.gestureDetector.onTouchEvent(motionEvent);
        return false;
    }

    TouchListener(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }
}
