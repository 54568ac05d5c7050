package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.resolutions;

import android.content.Context;

/**
 * The width of the device's display, in pixels, that MediaResolutionResolver compares with.
 */
public final class DeviceDisplay {

    private final Context context;

    public DeviceDisplay(Context context) {
        this.context = context;
    }

    public final int getWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
