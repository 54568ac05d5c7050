/*
 * Reports the pixel height to reserve for the Android status bar, or 0 when abService says
 * immersive mode is on; both the flag and the resource are read again on each call.
 */
package com.drabenex.preguntados.immersive.statusbar;

import android.content.Context;

import com.drabenex.preguntados.immersive.infrastructure.ABService;
import com.drabenex.preguntados.immersive.infrastructure.ABServiceFactory;

import kotlin.jvm.internal.Intrinsics;

public final class StatusBar {

    private final Context context;
    private final ABService abService;

    public StatusBar(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
        this.abService = ABServiceFactory.INSTANCE.create();
    }

    private final int resolveStatusBarHeight() {
        int result = 0;
        // getIdentifier returns 0 when the platform defines no such dimension, so the check below
        // keeps the result at 0 instead of asking for a missing resource.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public final int getStatusBarHeight() {
        return abService.isImmersiveModeEnabled() ? 0 : resolveStatusBarHeight();
    }
}
