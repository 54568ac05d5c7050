/*
 * Declares credit, debit and update operations on a Credits value as Completables, plus a one-shot
 * Single read and an observe method.
 */
package com.drabenex.preguntados.core.services;

import com.drabenex.preguntados.economy.core.domain.model.Credits;

import f.b.Completable;
import f.b.Single;
import f.b.r;

public interface CreditsEconomyService {

    Completable credit(Credits credits);

    Completable debit(Credits credits);

    Completable update(Credits credits);

    Single<Credits> get();

    r<Credits> observe();
}
