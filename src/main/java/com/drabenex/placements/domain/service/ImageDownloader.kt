/*
 * Contract for fetching an image from a raw URL or from an Event, Banner or GameMode; each call
 * returns a Completable that reports only completion or failure, not image data.
 */
package com.drabenex.placements.domain.service

import com.drabenex.placements.domain.model.Banner
import com.drabenex.placements.domain.model.Event
import com.drabenex.placements.domain.model.GameMode
import io.reactivex.rxjava3.core.Completable

interface ImageDownloader {
    fun downloadImage(url: String): Completable
    fun downloadImage(event: Event): Completable
    fun downloadImage(banner: Banner): Completable
    fun downloadImage(gameMode: GameMode): Completable
}
