/*
 * Contract that credits a list of rewards, completing when done.
 */
package com.drabenex.preguntados.gacha.core.service.account;

import io.reactivex.Completable;

import java.util.List;

public interface AccountService {
    Completable creditReward(List<Reward> rewards);
}
