/*
 * Records that the piggy bank tutorial was shown by storing an enabled configuration through the
 * repository.
 */
package com.drabenex.piggybank.v1.core.action;

import io.reactivex.Completable;

import com.drabenex.piggybank.v1.core.domain.configuration.PiggyBankConfiguration;
import com.drabenex.piggybank.v1.core.repository.PiggyBankConfigurationRepository;

public final class UpdatePiggyBankTutorialShown {

	private final PiggyBankConfigurationRepository repository;

	public UpdatePiggyBankTutorialShown(
			PiggyBankConfigurationRepository repository
	) {
		this.repository = repository;
	}

	public final Completable invoke() {
		// This literal has the same value as PiggyBankTutorialShownKey in
		// PiggyBankConfigurationRepositoryKt.
		return this.repository
				.put("tutorial_shown", new PiggyBankConfiguration(true));
	}
}
