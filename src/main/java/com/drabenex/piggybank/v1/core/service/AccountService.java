/*
 * Credits a list of rewards, signalling once through a Completable that it completed or failed.
 */
package com.drabenex.piggybank.v1.core.service;

import com.drabenex.piggybank.v1.core.domain.Reward;

import io.reactivex.Completable;

import java.util.List;

public interface AccountService {

    Completable creditReward(List<Reward> rewards);

}
