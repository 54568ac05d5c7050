package com.drabenex.preguntados.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * The status bar of a screen: its colour, or a transparent bar that the content is laid out behind.
 */
public final class StatusBarUtils {

    private static final int BEHIND_STATUS_BAR = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

    private StatusBarUtils() {
    }

    public static void makeStatusBarTransparent(Activity activity) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | BEHIND_STATUS_BAR);
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
    }

    public static void changeStatusBarColor(Activity activity, @ColorRes int color) {
        if (activity != null) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, color));
        }
    }

    /**
     * The status bar's height in pixels (0 where the system declares none).
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * True when the screen's content is laid out behind the status bar, so the views at the top need its height
     * as padding.
     */
    public static boolean isStatusBarNotOccupyingSpace(Activity activity) {
        if (activity == null) {
            return false;
        }
        int visibility = activity.getWindow().getDecorView().getSystemUiVisibility();
        return (visibility & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0;
    }
}
