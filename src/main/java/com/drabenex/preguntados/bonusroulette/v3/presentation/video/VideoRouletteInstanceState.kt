/*
 * Wraps a Bundle that may be null so the presenter can save and read a pending-video flag. When
 * the bundle is null, saving does nothing and reading returns false.
 */
package com.drabenex.preguntados.bonusroulette.v3.presentation.video

import android.os.Bundle

class VideoRouletteInstanceState(private val savedInstanceState: Bundle?) : VideoRouletteContract.InstanceState {

    companion object {
        private const val PENDING_VIDEO_KEY = "PENDING_VIDEO"
    }

    override fun savePendingVideo(pendingVideo: Boolean) {
        savedInstanceState?.putBoolean(PENDING_VIDEO_KEY, pendingVideo)
    }

    override fun isPendingVideo(): Boolean =
        savedInstanceState?.getBoolean(PENDING_VIDEO_KEY, false) ?: false
}
