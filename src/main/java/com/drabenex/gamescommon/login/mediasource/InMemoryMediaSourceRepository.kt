/*
 * Holds the media source in a field, so it lasts only for the process and stays null until put.
 */
package com.drabenex.gamescommon.login.mediasource

class InMemoryMediaSourceRepository : MediaSourceRepository {

    private var mediaSource: String? = null

    override fun find(): String? {
        return mediaSource
    }

    override fun put(mediaSource: String) {
        this.mediaSource = mediaSource
    }
}
