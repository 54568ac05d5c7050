/*
 * Applies sticky immersive changes to windows. It can set a fixed flag set, copy flags between
 * windows, or toggle FLAG_NOT_FOCUSABLE. Each change is skipped when the immersive_enabled boolean
 * resource is false or a window is null.
 */
package com.drabenex.tools.immersive;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.drabenex.tools.R;

public class ImmersiveSticky {

    /**
     * Lays content out behind the status and navigation bars and hides both. With the sticky flag,
     * a swipe shows them only briefly before they hide again.
     */
    public static final int VISIBILITY = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
            View.SYSTEM_UI_FLAG_FULLSCREEN |
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    private Context context;

    public ImmersiveSticky(Context context){
        this.context = context;
    }

    public void copySystemUIVisibility(Window from, Window to) {
        if(isImmersiveEnabled() && from != null && to != null) {
            to.getDecorView().setSystemUiVisibility(from.getDecorView().getSystemUiVisibility());
        }
    }

    public void goToImmersiveSticky(Window window) {
        if(isImmersiveEnabled() && window != null) {
            window.getDecorView().setSystemUiVisibility(VISIBILITY);
        }
    }

    public boolean isImmersiveEnabled() {
        // Read from resources on every call rather than cached.
        return context.getResources().getBoolean(R.bool.immersive_enabled);
    }


    public void makeFocusable(Window window) {
        if(isImmersiveEnabled() && window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }


    public void makeNotFocusable(Window window) {
        if(isImmersiveEnabled() && window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }
}
