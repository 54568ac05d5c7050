/*
 * Fetches a user's piggy bank from the remote client and turns the response into the domain
 * PiggyBankInfo, converting both reward lists to Reward objects. The user id is fixed when the
 * repository is built.
 */
package com.drabenex.piggybank.v1.infrastructure.repository;

import com.drabenex.piggybank.infrastructure.repository.PiggyBankResponse;
import com.drabenex.piggybank.infrastructure.repository.RewardResponse;
import com.drabenex.piggybank.v1.core.domain.PiggyBankInfo;
import com.drabenex.piggybank.v1.core.domain.Reward;
import com.drabenex.piggybank.v1.core.domain.RewardType;
import com.drabenex.piggybank.v1.core.domain.exception.PiggyBankNotAvailableException;
import com.drabenex.piggybank.v1.core.repository.PiggyBankRepository;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class RetrofitPiggyBankRepository implements PiggyBankRepository {
    private final PiggyBankClient client;
    private final long userId;

    public RetrofitPiggyBankRepository(PiggyBankClient client, long userId) {
        Intrinsics.checkParameterIsNotNull(client, "client");
        this.client = client;
        this.userId = userId;
    }

    private final List<Reward> convertRewards(List<RewardResponse> list) {
        // The result list is sized to the input list, and an empty input gives an empty result.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (RewardResponse response : list) {
            arrayList.add(new Reward(
                    RewardType.valueOf(response.getType()),
                    response.getAmount()));
        }
        return arrayList;
    }

    @Override
    public Single<PiggyBankInfo> get() {
        // Any failure is reported as the piggy bank not being available
        Single<PiggyBankInfo> single = client.getInfo(userId).map(new Function<PiggyBankResponse, PiggyBankInfo>() {
            @Override
            public final PiggyBankInfo apply(PiggyBankResponse response) {
                Intrinsics.checkParameterIsNotNull(response, "it");
                // Progress and sku are copied unchanged, while the rewards and the maximum reward
                // both go through convertRewards and come out as lists.
                return new PiggyBankInfo(
                        response.getProgress(),
                        response.getSku(),
                        convertRewards(response.getRewards()),
                        convertRewards(response.getMaxReward())
                );
            }
        }).onErrorResumeNext(Single.<PiggyBankInfo>error(new PiggyBankNotAvailableException()));
        Intrinsics.checkExpressionValueIsNotNull(single, "client.getInfo(userId).m…NotAvailableException()))");
        return single;
    }
}
