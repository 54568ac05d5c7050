/*
 * Looks up a rewarded-video status for a given placement id.
 */
package com.drabenex.preguntados.ui.game.category.service;

import com.drabenex.ads.videoreward.VideoProvider;

public interface VideoService {
    VideoProvider.VideoStatus getStatusFor(String placementId);
}
