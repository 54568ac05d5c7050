package com.drabenex.placements.domain.service

import com.drabenex.placements.domain.model.Banner
import com.drabenex.placements.domain.model.Event
import com.drabenex.placements.domain.model.GameMode
import ht.b_2

/**
 * Each overload takes either a raw URL or a model object whose image should be fetched.
 */
interface ImageDownloader {
    fun downloadImage(url: String): b_2
    fun downloadImage(event: Event): b_2
    fun downloadImage(banner: Banner): b_2
    fun downloadImage(gameMode: GameMode): b_2
}
