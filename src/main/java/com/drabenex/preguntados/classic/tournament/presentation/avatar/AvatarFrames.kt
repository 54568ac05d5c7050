package com.drabenex.preguntados.classic.tournament.presentation.avatar

import androidx.annotation.DrawableRes
import com.drabenex.preguntados.classic.tournament.R
import com.drabenex.preguntados.frames.presentation.shop.utils.ProfileFrameResourceProvider

/**
 * The drawable of a player's profile frame, given as its id; a player without a frame (or with an
 * id that is no number) gets the empty frame.
 */
class AvatarFrames(private val frameResourceProvider: ProfileFrameResourceProvider = ProfileFrameResourceProvider()) {

    @DrawableRes
    fun getDrawableResource(frame: String?): Int {
        val frameId = frame?.toLongOrNull() ?: return R.drawable.empty_frame
        return frameResourceProvider.getFrameImageResource(frameId)
    }
}
