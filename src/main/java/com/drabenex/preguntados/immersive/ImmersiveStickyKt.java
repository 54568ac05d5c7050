/*
 * Combines into one private int the same six system UI flags that
 * ImmersiveSticky.goToImmersiveSticky passes to setSystemUiVisibility.
 */
package com.drabenex.preguntados.immersive;

import android.view.View;

public final class ImmersiveStickyKt {
    private static final int VISIBILITY_IMMERSIVE_STICKY =
                      View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                      | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                      | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                      | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                      | View.SYSTEM_UI_FLAG_FULLSCREEN
                      | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
}
