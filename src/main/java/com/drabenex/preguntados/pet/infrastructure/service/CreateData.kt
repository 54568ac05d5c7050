/*
 * Request body for pet creation; Gson writes the name under the key "name".
 */
package com.drabenex.preguntados.pet.infrastructure.service

import com.google.gson.annotations.SerializedName

data class CreateData(@SerializedName("name") val name: String)
