/*
 * Supplies a user's ad configuration asynchronously, as one value or an error.
 */
package com.drabenex.preguntados.ads.manager.domain.repository;

import com.drabenex.preguntados.ads.manager.domain.AdConfiguration;

import io.reactivex.Single;

public interface AdsConfigurationRepository {
    Single<AdConfiguration> find(long userId);
}
