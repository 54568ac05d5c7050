/*
 * Returns the repository's Single for the piggy bank unchanged, so its errors and timing are
 * exactly the repository's.
 */
package com.drabenex.piggybank.core.action;

import com.drabenex.piggybank.core.domain.PiggyBankInfo;
import com.drabenex.piggybank.core.repository.PiggyBankRepository;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class GetPiggyBank {

    private final PiggyBankRepository piggyBankRepository;

    public GetPiggyBank(final PiggyBankRepository piggyBankRepository) {
        Intrinsics.checkParameterIsNotNull(piggyBankRepository, "piggyBankRepository");
        this.piggyBankRepository = piggyBankRepository;
    }

    public final Single<PiggyBankInfo> invoke() {
        return piggyBankRepository.get();
    }
}
