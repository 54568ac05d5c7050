/*
 * JSON body for the create-game POST, carrying bot_id and language.
 */
package com.drabenex.flashmatch.infrastructure.client

import com.google.gson.annotations.SerializedName

class CreateGameRepresentation(@SerializedName("bot_id") val botId: String, @SerializedName("language") val language: String)
