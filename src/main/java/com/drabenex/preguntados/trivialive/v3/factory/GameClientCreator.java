/*
 * Creates the Retrofit client for the game API when InstanceCache runs this creator, using the
 * default exception mapper and the HTTP base URL from TriviaLiveConnectionProperties.
 */
package com.drabenex.preguntados.trivialive.v3.factory;

import android.content.Context;
import android.util.Log;

import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;
import com.drabenex.preguntados.trivialive.v3.infrastructure.repository.schedule.GameClient;
import com.drabenex.preguntados.trivialive.v3.utils.InstanceCache;

final class GameClientCreator implements InstanceCache.CreateInstance<GameClient> {
    final Context $context;

    GameClientCreator(Context context) {
        this.$context = context;
    }

    @Override
    public final GameClient run() {
        // The build type is fixed to "release", so getHttpUrl takes the release branch and returns
        // the production scheme and host constants, never the debug URL stored in preferences.
        String serverUrl = TriviaLiveConnectionProperties.INSTANCE.getHttpUrl$trivialive_release("release", this.$context);
        Log.d("TriviaLive", "Connecting to " + serverUrl);
        return PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(this.$context, GameClient.class, serverUrl);
    }
}
