/*
 * Request body for a renewal, serialized as a single renewal_type field.
 */
package com.drabenex.preguntados.elrerio.attempts.infrastructure

import com.google.gson.annotations.SerializedName

data class RenewAttemptsData(
        @field:SerializedName("renewal_type") val renewalType: String?
)
