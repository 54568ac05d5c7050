/*
 * Wraps an optional Bundle so the presenter can store and read one pending-video flag; with a null
 * bundle, saves are dropped and reads return false.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.video

import android.os.Bundle

class VideoRouletteInstanceState(private val savedInstanceState: Bundle?) :
    VideoRouletteContract.InstanceState {
    companion object {
        private const val PENDING_VIDEO_KEY = "PENDING_VIDEO"
    }

    override fun savePendingVideo(pendingVideo: Boolean?) {
        // A null argument throws NullPointerException here rather than being stored.
        savePendingVideo(pendingVideo!!)
    }

    fun savePendingVideo(pendingVideo: Boolean) {
        savedInstanceState?.putBoolean(PENDING_VIDEO_KEY, pendingVideo)
    }

    override fun isPendingVideo(): Boolean {
        return savedInstanceState?.getBoolean(PENDING_VIDEO_KEY,false) ?: false
    }
}
