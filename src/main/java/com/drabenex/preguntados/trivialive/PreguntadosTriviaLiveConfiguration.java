/*
 * Supplies the trivia live module with user credentials, shop lifecycle hooks and the right-answer
 * mini-shop launcher. Each credential getter looks up a CredentialsManager through the factory on
 * every call, so the class stores no credentials. The shop adapter forwards start, stop and
 * activity results to whatever ShopProvider returns at that moment. Because the class has no
 * fields, serializing it carries no state.
 */
package com.drabenex.preguntados.trivialive;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.minishop.module.MinishopModule;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;
import com.drabenex.preguntados.shop.ShopProvider;
import com.drabenex.preguntados.trivialive.v3.factory.TriviaLiveModule;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public final class PreguntadosTriviaLiveConfiguration implements TriviaLiveModule.Configuration, Serializable {

    /**
     * Each call builds a new adapter. It registers the activity with the shop on start and
     * unregisters it on stop, so the shop stays bound only between those lifecycle events.
     */
    private final TriviaLiveModule.ShopActivityAdapter createShopActivityAdapter() {
        return new TriviaLiveModule.ShopActivityAdapter() {
            @Override
            public void onActivityResult(Context context, int requestCode, int resultCode,
                Intent data) {
                ShopProvider
                    .provide()
                    .onActivityResult(requestCode, resultCode, data);
            }

            @Override
            public void onStart(FragmentActivity activity) {
                ShopProvider
                    .provide()
                    .register(activity);
            }

            @Override
            public void onStop(FragmentActivity activity) {
                ShopProvider
                    .provide()
                    .unregister(activity);
            }
        };
    }

    private final CredentialsManager getCredentialsManager() {
        return CredentialManagerFactory.provide();
    }

    @Override
    public String getCookie() {
        return this.getCredentialsManager().getCookie();
    }

    @Override
    public String getFacebookId() {
        return this.getCredentialsManager().getFacebookId();
    }

    @Override
    public long getUserId() {
        return this.getCredentialsManager().getUserId();
    }

    @Override
    public String getUserName() {
        return this.getCredentialsManager().getUsername();
    }

    @Override
    public TriviaLiveModule.ShopActivityAdapter getShopActivityAdapter() {
        return this.createShopActivityAdapter();
    }

    @Override
    public void launchRightAnswerMiniShop(FragmentActivity activity) {
        // The mini-shop is created from three fixed strings and run on the default schedulers. Its
        // dialog is shown when it arrives, and any error is dropped.
        SchedulerExtensionsKt
            .onDefaultSchedulers(MinishopModule.createMinishop("RIGHT_ANSWER", "trivia_live", "minishop"))
            .subscribe(new MiniShopDisplayer(activity)::accept, MiniShopErrorIgnorer.INSTANCE::accept);
    }
}
