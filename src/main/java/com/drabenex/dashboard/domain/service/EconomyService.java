/*
 * Economy contract; hasLives emits one boolean through an RxJava Single.
 */
package com.drabenex.dashboard.domain.service;

import io.reactivex.Single;

public interface EconomyService {
    Single<Boolean> hasLives();
}
