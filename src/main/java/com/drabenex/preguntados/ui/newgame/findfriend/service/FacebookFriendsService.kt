/*
 * Source of the player's Facebook friends, merged into NewGameFriendsService's server friends.
 */
package com.drabenex.preguntados.ui.newgame.findfriend.service

import com.drabenex.gamescommon.login.datasource.dto.UserDTO
import ht.l_2

interface FacebookFriendsService {

    fun findAll(): l_2<List<UserDTO>>

}
