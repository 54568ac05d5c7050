/*
 * Asynchronous key-value store for Configuration objects and long values: reads emit through
 * Single, and writes signal through Completable.
 */
package com.drabenex.piggybank.core.repository;

import com.drabenex.piggybank.core.domain.configuration.Configuration;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface ConfigurationRepository {

    Single<Configuration> get(String key);

    Completable put(String key, Configuration configuration);

    Single<Long> getLong(String key);

    Completable putLong(String key, long value);
}
