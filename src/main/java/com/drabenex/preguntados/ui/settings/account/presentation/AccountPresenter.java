/*
 * Loads the app configuration in the background whenever the profile is updated, and cancels every
 * pending load when the view is released. Each subscription made by onProfileUpdate goes into the
 * single CompositeDisposable created in the constructor, which onViewReleased disposes.
 */
package com.drabenex.preguntados.ui.settings.account.presentation;

import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;
import com.drabenex.preguntados.config.domain.services.GetAppConfig;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class AccountPresenter implements AccountContract.Presenter {

    private GetAppConfig getAppConfig;

    private CompositeDisposable subscriptions;

    public AccountPresenter(GetAppConfig getAppConfig) {
        this.getAppConfig = getAppConfig;
        subscriptions = new CompositeDisposable();
    }

    @Override
    public void onProfileUpdate() {
        // The config is fetched on the io scheduler, and its result or error is delivered on the
        // Android main thread.
        Disposable disposable = getAppConfig.build(true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AccountPresenter::onConfigLoaded, AccountPresenter::onConfigError);

        subscriptions.add(disposable);
    }

    @Override
    public void onViewReleased() {
        // After dispose, the CompositeDisposable disposes anything added to it later, so an
        // onProfileUpdate after this call is cancelled at once.
        subscriptions.dispose();
    }

    public static void onConfigLoaded(PreguntadosAppConfig appConfig) throws Throwable {

    }

    public static void onConfigError(Throwable throwable) throws Throwable {

    }

}
