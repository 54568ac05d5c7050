/*
 * Wraps the window and decor-view calls used for immersive mode, and every method does nothing
 * when a window argument is null. ImmersiveDialogDelegate uses it around showing a dialog:
 * makeNotFocusable before, then goToImmersiveSticky and makeFocusable after.
 */
package com.drabenex.preguntados.immersive;

import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class ImmersiveSticky {

    /**
     * FLAG_NOT_FOCUSABLE keeps the window from taking input focus; makeFocusable clears the same
     * flag.
     */
    public final void makeNotFocusable(Window window) {
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    public final void makeFocusable(Window window) {
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    /**
     * setSystemUiVisibility replaces the whole visibility mask, so any other flags set earlier on
     * the decor view are dropped.
     */
    public final void goToImmersiveSticky(Window window) {
        if (window != null) {
            View decorView = window.getDecorView();
            // Stable fullscreen layout with hidden navigation and sticky immersive mode
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        }
    }

    /**
     * Copies the full visibility mask, so the target decor view ends up with exactly the source's
     * flags.
     */
    public final void copySystemUIVisibility(Window from, Window to) {
        if (from != null && to != null) {

            View decorViewTo = to.getDecorView();

            View decorViewFrom = from.getDecorView();

            decorViewTo.setSystemUiVisibility(decorViewFrom.getSystemUiVisibility());
        }
    }

    /**
     * Finds the Material coordinator view in the decor view and turns off fitsSystemWindows on its
     * parent, so that parent no longer insets its content for the system bars.
     */
    public final void forceCoordinatorFullscreen(Window window) {
        if (window != null) {

            CoordinatorLayout rootView = (CoordinatorLayout) window.getDecorView()
                    .findViewById(com.google.android.material.R.id.coordinator);

            ViewParent appbarLayout;

            if (rootView != null) {
                appbarLayout = rootView.getParent();
            } else {
                appbarLayout = null;
            }

            // The instanceof test also yields null when there is no coordinator, so both cases end
            // in doing nothing.
            View inner1Child = (View) (!(appbarLayout instanceof View) ? null : appbarLayout);
            if (inner1Child != null) {
                inner1Child.setFitsSystemWindows(false);
            }
        }
    }
}
