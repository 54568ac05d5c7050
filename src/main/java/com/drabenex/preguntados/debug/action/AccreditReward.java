/*
 * Sends a debug request that credits a reward to a user. The constructor builds the Retrofit
 * client once, and build packs the reward type, reward id and user id into a DebugReward and
 * returns the client's Completable, which completes or errors with the HTTP call.
 */
package com.drabenex.preguntados.debug.action;

import com.drabenex.preguntados.debug.DebugReward;
import com.drabenex.preguntados.debug.client.DebugClient;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;

import io.reactivex.Completable;

public class AccreditReward {

    private final DebugClient debugClient;

    public AccreditReward() {
        this.debugClient = createDebugClient();
    }

    private DebugClient createDebugClient() {
        return PreguntadosRetrofitFactory.withDefaultExceptionMapper()
                .createClient(AndroidComponentsFactory.provideContext(), DebugClient.class);
    }

    public Completable build(String rewardType, int rewardId, long userId) {
        DebugReward reward= new DebugReward(rewardType,rewardId,userId);
        return debugClient.accreditRewards(reward);
    }

}
