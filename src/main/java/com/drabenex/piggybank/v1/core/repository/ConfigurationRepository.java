package com.drabenex.piggybank.v1.core.repository;

import com.drabenex.piggybank.v1.core.domain.configuration.Configuration;

import f.b.a0;
import f.b.b_2;

/**
 * Keys are plain strings. ConfigurationRepositoryKt names the two keys in use.
 */
public interface ConfigurationRepository {

    a0<Configuration> get(String key);

    a0<Long> getLong(String key);

    b_2 put(String key, Configuration configuration);

    b_2 putLong(String key, long value);

}
