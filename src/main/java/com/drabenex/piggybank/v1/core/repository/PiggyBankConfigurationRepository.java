/*
 * Defines reactive, key-based access to a PiggyBankConfiguration: reads return a Single and writes
 * return a Completable.
 */
package com.drabenex.piggybank.v1.core.repository;

import io.reactivex.Completable;
import io.reactivex.Single;

import com.drabenex.piggybank.v1.core.domain.configuration.PiggyBankConfiguration;

public interface PiggyBankConfigurationRepository {

	Single<PiggyBankConfiguration> get(String key);

	Completable put(
			String key,
			PiggyBankConfiguration piggyBankConfiguration
	);
}
