package com.drabenex.preguntados.ads.v2.providers;

import android.app.Activity;

import com.drabenex.preguntados.ads.providers.VideoProvider;
import com.drabenex.preguntados.ads.providers.VideoProvider.VideoListener;

/**
 * Always reports the video as completed without playing anything; dismissed and failed never fire.
 */
public final class VideoProviderPro implements VideoProvider {

    @Override
    public void loadVideo(Activity activity) {
        //no se hace nada porque se simula que siempre hay video y se controla sobre la respuesta del video

    }

    /**
     * onVideoCompleted runs synchronously, before showVideo returns; a null listener is ignored.
     */
    @Override
    public void showVideo(VideoListener listener, String rewardItemType) {
        if (listener != null) {
            listener.onVideoCompleted();
        }
    }

    @Override
    public void destroy() {
        //no se hace nada porque se simula que siempre hay video y se controla sobre la respuesta del video
    }

    @Override
    public void onPause(Activity activity) {
        //no se hace nada porque se simula que siempre hay video y se controla sobre la respuesta del video
    }

    @Override
    public void onResume(Activity activity) {
        //no se hace nada porque se simula que siempre hay video y se controla sobre la respuesta del video
    }

    /**
     * False regardless of loadVideo; showVideo does not consult it.
     */
    @Override
    public boolean isLoaded() {
        return false;
    }

}
