/*
 * Port for loading the current account as a single asynchronous value.
 */
package com.drabenex.preguntados.trivialive.v3.account.core.repository;

import com.drabenex.preguntados.trivialive.v3.account.core.domain.Account;

import io.reactivex.Single;

public interface AccountRepository {
    Single<Account> find();
}
