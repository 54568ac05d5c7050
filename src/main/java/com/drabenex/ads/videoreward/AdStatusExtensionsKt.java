/*
 * Converts a core AdStatus into the VideoStatus used by video-reward callers.
 */
package com.drabenex.ads.videoreward;

import com.drabenex.ads.core.domain.space.AdStatus;

public final class AdStatusExtensionsKt {

    public static final VideoProvider.VideoStatus toVideoStatus(AdStatus adStatus) {
        switch (adStatus) {
            case DISABLED:
                return VideoProvider.VideoStatus.Disabled;
            case AVAILABLE:
                return VideoProvider.VideoStatus.Available;
            // Every status other than DISABLED and AVAILABLE becomes Unavailable; a null argument
            // throws NullPointerException in the enum switch.
            default:
                return VideoProvider.VideoStatus.Unavailable;
        }
    }
}
