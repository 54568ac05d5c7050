/*
 * Extension that wraps the raw Long playerId in a PlayerId; JvmName sets the Java class name.
 */
@file:JvmName("PlayerInfoServiceKt")

package com.drabenex.preguntados.tugofwar.v1.core.service

import com.drabenex.preguntados.tugofwar.v1.core.domain.PlayerId

fun PlayerInfoService.playerId(): PlayerId {
    return PlayerId(playerId)
}
