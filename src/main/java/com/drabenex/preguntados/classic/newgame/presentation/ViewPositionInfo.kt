/*
 * Positions of the versus, avatar and opponent views, with optional bitmaps of avatars and names,
 * carried in LOADING.
 */
package com.drabenex.preguntados.classic.newgame.presentation

import android.graphics.Bitmap

import kotlin.Pair

data class ViewPositionInfo(
    val vsPosition: Pair<Int, Int>,
    val userAvatarPosition: Pair<Int, Int>,
    val opponentPosition: Pair<Int, Int>,
    val userAvatar: Bitmap?,
    val userName: Bitmap?,
    val opponentAvatar: Bitmap?,
    val opponentName: Bitmap?
)
