/*
 * Builds rewarded video objects. videoProvider returns a fresh VideoProviderPro on each call, and
 * provideVideoLoader wraps a new one together with the given activity in a VideoLoader, so no
 * provider instance is shared between loaders.
 */
package com.drabenex.preguntados.ads.v2.providers;

import android.app.Activity;

import com.drabenex.preguntados.ads.providers.VideoLoader;
import com.drabenex.preguntados.ads.providers.VideoProvider;

import org.jetbrains.annotations.NotNull;

public final class VideoRewardInstanceProvider {

    private VideoRewardInstanceProvider() { /*objeto singleton*/ }

    public static final VideoRewardInstanceProvider INSTANCE = new VideoRewardInstanceProvider();

    @NotNull
    public static final VideoProvider videoProvider(){
        return new VideoProviderPro();
    }

    @NotNull
    public static final VideoLoader provideVideoLoader(@NotNull Activity activity) {
        return new VideoLoader(videoProvider(), activity);
    }

}
