/*
 * Gson binding for one answer option: a numeric id and its text.
 */
package com.drabenex.preguntados.tugofwar.v1.infrastructure.service.connection.handler.data

import com.google.gson.annotations.SerializedName

data class AnswerData(@SerializedName("id")
                      val id: Long,
                      @SerializedName("text")
                      val text: String)
