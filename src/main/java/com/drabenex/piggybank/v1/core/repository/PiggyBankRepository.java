/*
 * Provides the piggy bank's PiggyBankInfo as a single asynchronous value.
 */
package com.drabenex.piggybank.v1.core.repository;

import com.drabenex.piggybank.v1.core.domain.PiggyBankInfo;

import io.reactivex.Single;

public interface PiggyBankRepository {

    Single<PiggyBankInfo> get();

}
