/*
 * Holds the error code that Gson reads from the JSON key "code".
 */
package com.drabenex.preguntados.elrerio.common.infrastructure.error

import com.google.gson.annotations.SerializedName

data class ErrorCodeData(
    @SerializedName("code")
    val code: String
)
