package com.drabenex.preguntados.suggestmatches.v1.presentation.model

import com.drabenex.preguntados.frames.presentation.avatar.model.AvatarSource

/**
 * A suggested player as his avatar shows him: the Facebook name where he shows it and has one, else
 * his username; no photo URL.
 */
class SuggestedPlayerViewModel(private val player: SuggestedPlayer) : AvatarSource {

    override fun getId(): Long = player.userId

    override fun getName(): String =
        if (player.facebookShowName) player.facebookName ?: player.username else player.username

    override fun getPhotoUrl(): String = ""

    override fun isFbShowPicture(): Boolean = player.facebookShowPicture

    override fun getFacebookId(): String = player.facebookId ?: ""
}
