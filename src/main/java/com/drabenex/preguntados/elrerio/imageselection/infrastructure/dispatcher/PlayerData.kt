/*
 * Reads a player's numeric id from the "id" JSON key.
 */
package com.drabenex.preguntados.elrerio.imageselection.infrastructure.dispatcher

import com.google.gson.annotations.SerializedName

data class PlayerData(
    @SerializedName("id")
    val id: Long
)
