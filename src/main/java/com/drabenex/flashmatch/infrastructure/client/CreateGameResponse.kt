/*
 * JSON reply to the create-game POST, holding the game_id.
 */
package com.drabenex.flashmatch.infrastructure.client

import com.google.gson.annotations.SerializedName

data class CreateGameResponse(@SerializedName("game_id") val gameId: String)
