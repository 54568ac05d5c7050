/*
 * Static factory that builds a new ShowVideoReward around the given video provider on every call,
 * with no caching.
 */
package com.drabenex.preguntados.ads.core.infrastructure.factory;

import com.drabenex.ads.videoreward.VideoProvider;
import com.drabenex.preguntados.ads.core.action.ShowVideoReward;

public class VideoActionInstanceProvider {

    public static ShowVideoReward provideShowVideoReward(VideoProvider videoProvider) {
        return new ShowVideoReward(videoProvider);
    }
}
