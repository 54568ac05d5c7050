package com.drabenex.preguntados.sharing;

/**
 * Callback through which a share view reports itself once its content is ready.
 */
public interface OnShareReadyListener {

    void onShareReady(ShareView shareView);

}
