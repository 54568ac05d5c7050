/*
 * Gson model for food stock and the amount used per feed.
 */
package com.drabenex.preguntados.pet.infrastructure.service

import com.google.gson.annotations.SerializedName

data class FoodData(@SerializedName("stock") val stock: Int,
                    @SerializedName("feed_amount") val feedAmount: Int)
