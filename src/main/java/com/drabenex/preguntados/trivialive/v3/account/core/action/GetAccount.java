/*
 * Balance use case: invoke returns the repository's Single<Account> unchanged. Loading, mapping
 * and errors all come from the AccountRepository that AccountFactory wires in.
 */
package com.drabenex.preguntados.trivialive.v3.account.core.action;

import com.drabenex.preguntados.trivialive.v3.account.core.domain.Account;
import com.drabenex.preguntados.trivialive.v3.account.core.repository.AccountRepository;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class GetAccount {
    private final AccountRepository accountRepository;

    public GetAccount(AccountRepository accountRepository) {
        Intrinsics.checkParameterIsNotNull(accountRepository, "accountRepository");
        this.accountRepository = accountRepository;
    }

    public final Single<Account> invoke() {
        return accountRepository.find();
    }
}
