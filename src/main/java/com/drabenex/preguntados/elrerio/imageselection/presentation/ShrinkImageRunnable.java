/*
 * Runs as the end action of the 100 ms pop in ImageSelectionFragment and scales the image view
 * down to 0.2 on both axes over 200 ms.
 */
package com.drabenex.preguntados.elrerio.imageselection.presentation;

import android.view.ViewPropertyAnimator;
import android.widget.ImageView;

final class ShrinkImageRunnable implements Runnable {
    final ImageView imageView;

    @Override
    public final void run() {
        ViewPropertyAnimator animator = imageView.animate().scaleX(0.2F).scaleY(0.2F).setDuration(200L);

        animator.start();
    }

    ShrinkImageRunnable(ImageView imageView) {
        super();
        this.imageView = imageView;
    }
}
