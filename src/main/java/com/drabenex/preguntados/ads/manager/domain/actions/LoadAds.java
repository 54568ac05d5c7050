/*
 * Loads a user's ad configuration at a given time, emitting whether ad spaces changed.
 */
package com.drabenex.preguntados.ads.manager.domain.actions;

import io.reactivex.Single;

public interface LoadAds {
    Single<java.lang.Boolean> build(long userId, long now);
}
