/*
 * Gson model of one item. The category arrives as raw text and is mapped to Category later, and
 * the pack may be absent.
 */
package com.drabenex.preguntados.pet.customization.infrastructure.service

import com.google.gson.annotations.SerializedName

data class ItemData(@SerializedName("category") val category: String,
                    @SerializedName("name") val name: String,
                    @SerializedName("progress") val progress: ItemProgressData,
                    @SerializedName("pack") val packName: String?
)
