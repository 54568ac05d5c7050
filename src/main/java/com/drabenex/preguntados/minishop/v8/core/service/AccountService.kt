/*
 * Credits a list of items to the account, signalling completion or error.
 */
package com.drabenex.preguntados.minishop.v8.core.service

import com.drabenex.preguntados.minishop.v8.core.domain.Item
import io.reactivex.rxjava3.core.Completable

interface AccountService {
    fun creditItems(items: List<Item>): Completable
}
