/*
 * Lets callers obtain a VideoProvider without knowing where the implementer gets it.
 */
package com.drabenex.preguntados.ui.game.category;

import com.drabenex.ads.videoreward.VideoProvider;

public interface VideoProviderWrapper {
    VideoProvider getVideoProvider();
}
