/*
 * Supplies InstanceCache with an AccountClient built over Retrofit, aimed at the HTTP URL that
 * TriviaLiveConnectionProperties gives for the "release" setting and the stored Context.
 */
package com.drabenex.preguntados.trivialive.v3.account;

import android.content.Context;
import android.util.Log;

import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;
import com.drabenex.preguntados.trivialive.v3.account.infraestructure.api.AccountClient;
import com.drabenex.preguntados.trivialive.v3.factory.TriviaLiveConnectionProperties;
import com.drabenex.preguntados.trivialive.v3.utils.InstanceCache;

final class AccountClientCreator implements InstanceCache.CreateInstance<AccountClient> {
    private final Context context;

    @Override
    public final AccountClient run() {
        String url = TriviaLiveConnectionProperties.INSTANCE.getHttpUrl$trivialive_release("release", context);
        Log.d("TriviaLive Account", "Connecting to " + url);
        // The client targets the same URL just logged, and the factory maps request errors with
        // its default exception mapper.
        return PreguntadosRetrofitFactory.withDefaultExceptionMapper()
                .createClient(context, AccountClient.class, url);
    }

    AccountClientCreator(Context context) {
        this.context = context;
    }
}
