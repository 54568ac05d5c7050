/*
 * Port for cash-out by email; the Completable reports only completion or error.
 */
package com.drabenex.preguntados.trivialive.v3.account.core.service;

import io.reactivex.Completable;

public interface AccountService {
    public abstract Completable cashOut(String email);
}
