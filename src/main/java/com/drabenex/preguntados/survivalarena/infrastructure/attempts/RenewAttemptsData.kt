/*
 * Request body for attempt renewal, serialized by Gson under renewal_type.
 */
package com.drabenex.preguntados.survivalarena.infrastructure.attempts

import com.google.gson.annotations.SerializedName

data class RenewAttemptsData(@SerializedName(value = "renewal_type") val renewalType: String?)
