/*
 * Fetches the piggy bank for one fixed user id through PiggyBankClient and converts the response
 * into the domain PiggyBankInfo. get copies progress and sku, converts both reward lists with
 * mapRewards, and replaces any failure with PiggyBankNotAvailableException.
 */
package com.drabenex.piggybank.infrastructure.repository;

import com.drabenex.piggybank.core.domain.PiggyBankInfo;
import com.drabenex.piggybank.core.domain.Reward;
import com.drabenex.piggybank.core.domain.RewardType;
import com.drabenex.piggybank.core.domain.exception.PiggyBankNotAvailableException;
import com.drabenex.piggybank.core.repository.PiggyBankRepository;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;

public final class RetrofitPiggyBankRepository implements PiggyBankRepository {
    private final PiggyBankClient client;

    private final long userId;

    public RetrofitPiggyBankRepository(PiggyBankClient client, long userId) {
        this.client = client;
        this.userId = userId;
    }

    @Override
    public Single<PiggyBankInfo> get() {
        return client.getInfo(userId)
                .map(new Function<PiggyBankResponse, PiggyBankInfo>() {
                    @Override
                    public final PiggyBankInfo apply(PiggyBankResponse it) {
                        return new PiggyBankInfo(it.getProgress(), it.getSku(), mapRewards(it.getRewards()), mapRewards(it.getMaxReward()));
                    }
                })
                .onErrorResumeNext(Single.error(new PiggyBankNotAvailableException()));
    }

    private final List<Reward> mapRewards(List<RewardResponse> responses) {
        // collectionSizeOrDefault presizes the list to the input size, using 10 only when the
        // argument is not a Collection.
        ArrayList<Reward> rewards = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(responses, 10));
        for (RewardResponse response : responses) {
            // RewardType.valueOf throws for a type string with no matching constant, which fails
            // the whole mapping.
            rewards.add(new Reward(RewardType.valueOf(response.getType()), response.getAmount()));
        }
        return rewards;
    }
}
