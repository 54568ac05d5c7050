package com.drabenex.preguntados.ui.settings.account.presentation;

import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;
import com.drabenex.preguntados.config.domain.services.GetAppConfig;

import iu.Schedulers;
import gt.AndroidSchedulers;
import jt.CompositeDisposable;
import jt.Disposable;

/**
 * Presenter for account settings; each profile update starts a fresh load of the app
 * configuration.
 */
public class AccountPresenter implements AccountContract.Presenter {

    private GetAppConfig getAppConfig;

    private CompositeDisposable subscriptions;

    /**
     * Each presenter owns its own CompositeDisposable, so it only holds the loads it started.
     */
    public AccountPresenter(GetAppConfig getAppConfig) {
        this.getAppConfig = getAppConfig;
        subscriptions = new CompositeDisposable();
    }

    @Override
    public void onProfileUpdate() {
        Disposable disposable = getAppConfig.build(true)
                .L(Schedulers.c())
                .A(AndroidSchedulers.e())
                .J(AccountPresenter::onConfigLoaded, AccountPresenter::onConfigError);

        // The disposable is kept here so onViewReleased can act on every pending load together.
        subscriptions.b(disposable);
    }

    @Override
    public void onViewReleased() {
        subscriptions.d();
    }

    public static void onConfigLoaded(PreguntadosAppConfig appConfig) throws Throwable {

    }

    public static void onConfigError(Throwable throwable) throws Throwable {

    }

}
