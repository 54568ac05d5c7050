/*
 * Thin action that returns the repository's PiggyBankInfo Single unchanged and adds only a null
 * check on the injected repository. Whatever the repository emits, errors included, passes
 * straight through.
 */
package com.drabenex.piggybank.v1.core.action;

import com.drabenex.piggybank.v1.core.domain.PiggyBankInfo;
import com.drabenex.piggybank.v1.core.repository.PiggyBankRepository;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class GetPiggyBank {
    private final PiggyBankRepository piggyBankRepository;

    public GetPiggyBank(PiggyBankRepository piggyBankRepository) {
        Intrinsics.checkParameterIsNotNull(piggyBankRepository, "piggyBankRepository");
        this.piggyBankRepository = piggyBankRepository;
    }

    public final Single<PiggyBankInfo> invoke() {
        return this.piggyBankRepository.get();
    }
}
