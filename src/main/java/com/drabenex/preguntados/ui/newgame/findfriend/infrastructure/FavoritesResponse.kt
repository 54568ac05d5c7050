/*
 * Gson wrapper for the friend list; list is null when the JSON has no "list".
 */
package com.drabenex.preguntados.ui.newgame.findfriend.infrastructure

import com.google.gson.annotations.SerializedName

class FavoritesResponse(@SerializedName("list") val list: List<FavoriteFriendResponse>?)
