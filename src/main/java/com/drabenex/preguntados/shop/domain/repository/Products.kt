/*
 * Declares the shop's product queries: the full list, one product looked up by id, and six
 * category lists, each returned wrapped in u_2.
 */
package com.drabenex.preguntados.shop.domain.repository

import com.drabenex.preguntados.shop.domain.model.Product
import ht.u_2

interface Products {
    fun findAll(): u_2<List<Product>>
    fun find(productId: String): u_2<Product>

    fun findAllCoins(): u_2<List<Product>>
    fun findAllGems(): u_2<List<Product>>
    fun findAllLives(): u_2<List<Product>>
    fun findAllRightAnswers(): u_2<List<Product>>
    fun findAllCredits(): u_2<List<Product>>
    fun findAllFeatures(): u_2<List<Product>>
}
