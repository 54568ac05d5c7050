/*
 * Contract for loading a user's ad configuration, emitting a Boolean result.
 */
package com.drabenex.preguntados.ads.manager.v2.domain.actions;

import io.reactivex.Single;

import org.joda.time.DateTime;

public interface LoadAds {
    Single<Boolean> build(long userId, DateTime currentTime);
}
