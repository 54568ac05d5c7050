/*
 * Gson model of a mission task, carrying only its type string.
 */
package com.drabenex.preguntados.globalmission.v2.infrastructure.representation

import com.google.gson.annotations.SerializedName

data class TaskResponse(@SerializedName("type")
                        val type: String)
