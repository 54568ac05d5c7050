/*
 * Cash-out use case: it rejects a null email with an exception and otherwise hands the email to
 * its AccountService. It returns that Completable as is; AccountFactory supplies the service.
 */
package com.drabenex.preguntados.trivialive.v3.account.core.action;

import com.drabenex.preguntados.trivialive.v3.account.core.service.AccountService;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class CashOut {
    private final AccountService accountService;

    public CashOut(AccountService accountService) {
        Intrinsics.checkParameterIsNotNull(accountService, "accountService");
        this.accountService = accountService;
    }

    public final Completable invoke(String email) {
        Intrinsics.checkParameterIsNotNull(email, "email");
        return accountService.cashOut(email);
    }
}
