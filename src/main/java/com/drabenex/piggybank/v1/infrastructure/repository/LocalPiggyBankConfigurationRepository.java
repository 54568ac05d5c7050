/*
 * Stores piggy bank configuration flags as booleans in SharedPreferences, with each key prefixed
 * by the current user's id. Reads run through PreferenceReader inside Single.create, and writes
 * run through PreferenceWriter inside Completable.fromAction. As a result, the preferences are
 * touched only on subscription.
 */
package com.drabenex.piggybank.v1.infrastructure.repository;

import android.content.SharedPreferences;

import io.reactivex.Completable;
import io.reactivex.Single;

import com.drabenex.piggybank.v1.core.domain.configuration.PiggyBankConfiguration;
import com.drabenex.piggybank.v1.core.domain.minishop.PiggyBankUserProvider;
import com.drabenex.piggybank.v1.core.repository.PiggyBankConfigurationRepository;

public final class LocalPiggyBankConfigurationRepository implements PiggyBankConfigurationRepository {

	/**
	 * Package-visible because PreferenceReader and PreferenceWriter read it directly.
	 */
	final SharedPreferences preferences;
	private final PiggyBankUserProvider userProvider;

	@Override
	public Single<PiggyBankConfiguration> get(String key) {
		// Keys are scoped to the current user.
		final String prefixedKey = this.userProvider.getId() + key;
		return Single.create(new PreferenceReader(this, prefixedKey));
	}

	@Override
	public Completable put(String key, PiggyBankConfiguration piggyBankConfiguration) {
		// Uses the same prefixing as get, so a value written here is read back by get for the same
		// user and key.
		final String prefixedKey = this.userProvider.getId() + key;
		return Completable.fromAction(new PreferenceWriter(this, prefixedKey, piggyBankConfiguration));
	}

	public LocalPiggyBankConfigurationRepository(
			SharedPreferences preferences,
			PiggyBankUserProvider getUser
	) {
		this.preferences = preferences;
		this.userProvider = getUser;
	}
}
