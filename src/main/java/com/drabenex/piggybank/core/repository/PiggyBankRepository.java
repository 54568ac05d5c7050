/*
 * Fetches piggy bank info asynchronously as a single emission.
 */
package com.drabenex.piggybank.core.repository;

import com.drabenex.piggybank.core.domain.PiggyBankInfo;

import io.reactivex.Single;

public interface PiggyBankRepository {

    Single<PiggyBankInfo> get();
}
