/*
 * Writes a configuration's enabled flag as a boolean into the repository's preferences when the
 * Completable runs.
 */
package com.drabenex.piggybank.v1.infrastructure.repository;

import io.reactivex.functions.Action;

import com.drabenex.piggybank.v1.core.domain.configuration.PiggyBankConfiguration;

// Stores the configuration flag under the user-scoped key.
final class PreferenceWriter implements Action {

	final LocalPiggyBankConfigurationRepository repository;
	final String prefixedKey;
	final PiggyBankConfiguration piggyBankConfiguration;

	@Override
	public final void run() {
		// apply updates the in-memory preferences immediately and writes to disk asynchronously,
		// so the Completable can complete before the disk write finishes.
		this.repository.preferences.edit().putBoolean(this.prefixedKey, this.piggyBankConfiguration.isEnabled())
				.apply();
	}

	PreferenceWriter(LocalPiggyBankConfigurationRepository repository, String prefixedKey,
					 PiggyBankConfiguration piggyBankConfiguration) {
		this.repository = repository;
		this.prefixedKey = prefixedKey;
		this.piggyBankConfiguration = piggyBankConfiguration;
	}
}
