/*
 * Gson data holder whose optional "user" field maps to a UserDTO.
 */
package com.drabenex.gamescommon.login.datasource.dto

import com.google.gson.annotations.SerializedName

data class RandomUserDTO(
    @SerializedName("user") val userDTO: UserDTO?
)
