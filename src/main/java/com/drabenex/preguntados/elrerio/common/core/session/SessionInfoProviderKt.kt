/*
 * Builds a Player for the session's own user; JvmName fixes the Java facade class name.
 */
@file:JvmName("SessionInfoProviderKt")

package com.drabenex.preguntados.elrerio.common.core.session

import com.drabenex.preguntados.elrerio.common.core.domain.player.Player
import com.drabenex.preguntados.elrerio.common.core.domain.player.Profile

fun SessionInfoProvider.getMePlayer(): Player {
    // facebookName, cookie, tag and eterAgent are not copied into the Player.
    return Player(
        id = this.playerId,
        profile = Profile(
            userName = this.username,
            facebookId = this.facebookId,
            photoUrl = this.photoUrl,
            leagueName = this.leagueName
        )
    )
}
