package com.drabenex.piggybank.v1.core.action;

import com.drabenex.piggybank.v1.core.domain.PiggyBankInfo;
import com.drabenex.piggybank.v1.core.repository.PiggyBankRepository;

import f.b.a0;

import g.g0.d.m;

public final class GetPiggyBank {
    private final PiggyBankRepository piggyBankRepository;

    public GetPiggyBank(PiggyBankRepository piggyBankRepository) {
        m.b(piggyBankRepository, "piggyBankRepository");
        this.piggyBankRepository = piggyBankRepository;
    }

    /**
     * Passes the repository result straight through, with no caching or mapping here.
     */
    public final a0<PiggyBankInfo> invoke() {
        return this.piggyBankRepository.get();
    }
}
