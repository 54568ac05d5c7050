/*
 * Source of a user's ad configuration, delivered as a single RxJava result.
 */
package com.drabenex.preguntados.ads.manager.v2.domain.repository;

import com.drabenex.preguntados.ads.manager.domain.AdConfiguration;

import io.reactivex.Single;

public interface AdsConfigurationRepository {
    Single<AdConfiguration> find(long userId);
}
