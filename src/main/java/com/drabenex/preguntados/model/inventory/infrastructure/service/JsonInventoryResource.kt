/*
 * Wire form of an inventory resource, serialized by Gson under the keys type and amount.
 */
package com.drabenex.preguntados.model.inventory.infrastructure.service

import com.drabenex.preguntados.model.inventory.core.domain.InventoryResource
import com.google.gson.annotations.SerializedName

class JsonInventoryResource(@SerializedName("type") private val type: String,
                            @SerializedName("amount") private val amount: Int) {

    companion object {
        /**
         * Copies type and amount field by field from the domain object.
         */
        fun from(resource: InventoryResource): JsonInventoryResource {
            return JsonInventoryResource(resource.type, resource.amount)
        }
    }
}
