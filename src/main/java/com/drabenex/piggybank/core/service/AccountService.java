/*
 * Credits a list of rewards and reports success or failure through a Completable.
 */
package com.drabenex.piggybank.core.service;

import com.drabenex.piggybank.core.domain.Reward;

import java.util.List;

import io.reactivex.Completable;

public interface AccountService {

    Completable creditReward(List<Reward> rewards);

}
