/*
 * Reads a boolean flag from the repository's preferences when the Single is subscribed, and emits
 * it wrapped in a PiggyBankConfiguration.
 */
package com.drabenex.piggybank.v1.infrastructure.repository;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import com.drabenex.piggybank.v1.core.domain.configuration.PiggyBankConfiguration;

// Emits the configuration stored under the user-scoped key, disabled when absent.
final class PreferenceReader implements SingleOnSubscribe<PiggyBankConfiguration> {

	final LocalPiggyBankConfigurationRepository repository;
	final String prefixedKey;

	@Override
	public final void subscribe(SingleEmitter<PiggyBankConfiguration> emitter) {
		// Because getBoolean defaults to false, the Single succeeds even for a user who has no
		// stored entries.
		PiggyBankConfiguration configuration =
				new PiggyBankConfiguration(this.repository.preferences.getBoolean(this.prefixedKey, false));
		emitter.onSuccess(configuration);
	}

	/**
	 * Expects the key to arrive already prefixed with the user id.
	 */
	PreferenceReader(LocalPiggyBankConfigurationRepository repository, String prefixedKey) {
		this.repository = repository;
		this.prefixedKey = prefixedKey;
	}
}
