package com.drabenex.piggybank.core.repository;

import com.drabenex.piggybank.core.domain.configuration.Configuration;

import k.a.b;
import k.a.c0;

/**
 * Key-value store for configurations and longs, looked up by string key, such as the keys in
 * ConfigurationRepositoryKt.
 */
public interface ConfigurationRepository {

    c0<Configuration> get(String key);

    b put(String key, Configuration configuration);

    c0<Long> getLong(String key);

    b putLong(String key, long value);
}
