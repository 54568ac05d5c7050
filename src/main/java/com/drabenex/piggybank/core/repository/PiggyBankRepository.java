package com.drabenex.piggybank.core.repository;

import com.drabenex.piggybank.core.domain.PiggyBankInfo;

import k.a.c0;

public interface PiggyBankRepository {

    /**
     * Takes no user argument; the factory binds the implementation to one user id when it is
     * built.
     */
    c0<PiggyBankInfo> get();
}
