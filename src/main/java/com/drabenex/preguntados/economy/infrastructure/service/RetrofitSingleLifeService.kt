/*
 * Adds a single life by posting to the client the user id that userProvider returns at each call.
 */
package com.drabenex.preguntados.economy.infrastructure.service

import com.drabenex.preguntados.economy.core.service.SingleLifeService
import ht.b_2

class RetrofitSingleLifeService(private val client: AddSingleLifeClient,
                                private val userProvider: () -> Long) : SingleLifeService {

    override fun addSingleLife(): b_2 = client.post(userProvider())

}
