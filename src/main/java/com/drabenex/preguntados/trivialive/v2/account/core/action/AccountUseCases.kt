package com.drabenex.preguntados.trivialive.v2.account.core.action

import com.drabenex.preguntados.trivialive.v2.account.core.domain.Account
import com.drabenex.preguntados.trivialive.v3.account.core.action.CashOut
import com.drabenex.preguntados.trivialive.v3.account.core.action.GetAccount
import io.reactivex.Completable
import io.reactivex.Single

/** The player's account, as the app's trivia live account finds it (v3's). */
class GetAccountUseCase(private val getAccount: GetAccount) {
    fun execute(): Single<Account> =
            getAccount().map { Account(it.balance, it.currency.isoCode, it.minCashOutBalance) }
}

/** Cashes the balance out to the given email, as the app's trivia live account does (v3's). */
class CashOutUseCase(private val cashOut: CashOut) {
    fun execute(email: String): Completable = cashOut(email)
}
