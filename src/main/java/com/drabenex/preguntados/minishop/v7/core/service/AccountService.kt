/*
 * Credits items to the account; the Completable signals completion or failure.
 */
package com.drabenex.preguntados.minishop.v7.core.service

import com.drabenex.preguntados.minishop.v7.core.domain.Item
import io.reactivex.rxjava3.core.Completable

interface AccountService {

    fun creditItems(items: List<Item>): Completable

}
