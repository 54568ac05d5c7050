/*
 * Key-value store for configuration: get and put handle Configuration objects, while getLong and
 * putLong handle plain longs; reads are Singles and writes are Completables.
 */
package com.drabenex.piggybank.v1.core.repository;

import com.drabenex.piggybank.v1.core.domain.configuration.Configuration;

import io.reactivex.Single;
import io.reactivex.Completable;

public interface ConfigurationRepository {

    Single<Configuration> get(String key);

    Single<Long> getLong(String key);

    Completable put(String key, Configuration configuration);

    Completable putLong(String key, long value);

}
