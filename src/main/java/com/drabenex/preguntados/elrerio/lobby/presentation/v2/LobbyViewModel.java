/*
 * Holds the lobby screen state as LiveData flags fed by RxJava streams. On construction it
 * subscribes to the configuration stream, which hides the play button, hands each emitted
 * configuration's clock to the clock initializer, then shows the button and (re)starts the credits
 * subscription. onLobbyVisible asks the configuration service to refresh, turning the loading flag
 * on for the duration and raising the configuration-error flag if the refresh fails. Every
 * subscription is collected in one CompositeDisposable that onCleared disposes. All flags are
 * written with setValue, which LiveData only allows on the main thread.
 */
package com.drabenex.preguntados.elrerio.lobby.presentation.v2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.elrerio.common.core.domain.clock.Clock;
import com.drabenex.preguntados.elrerio.common.core.domain.configuration.Configuration;
import com.drabenex.preguntados.elrerio.common.infrastructure.clock.ClockInitializer;
import com.drabenex.preguntados.elrerio.common.infrastructure.configuration.ConfigurationService;
import com.drabenex.preguntados.elrerio.match.core.domain.EconomyService;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import kotlin.Unit;
import io.reactivex.rxjava3.kotlin.SubscribersKt;

public final class LobbyViewModel extends ViewModel {

    private final ConfigurationService configurationService;
    private final ClockInitializer clockInitializer;
    private final EconomyService economy;

    private final MutableLiveData<Boolean> mutableLoading = new MutableLiveData<>();
    private final LiveData<Boolean> loading = mutableLoading;

    private final MutableLiveData<Boolean> mutableIsPlayButtonVisible = new MutableLiveData<>();
    private final LiveData<Boolean> isPlayButtonVisible = mutableIsPlayButtonVisible;

    /**
     * Starts as false so observers read "no error" before any refresh; the other flags start with
     * no value until first set.
     */
    private final MutableLiveData<Boolean> mutableIsAConfigurationError = new MutableLiveData<>(false);
    private final LiveData<Boolean> isAConfigurationError = mutableIsAConfigurationError;

    private final MutableLiveData<Long> mutableCreditsAmount = new MutableLiveData<>();
    private final LiveData<Long> creditsAmount = mutableCreditsAmount;

    private final CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Remembers the current credits subscription so a later configuration can replace it instead
     * of adding a second one.
     */
    private Disposable creditsSubscription;
    private Clock clock;
    private long currentCreditsAmount;

    public LobbyViewModel(ConfigurationService configurationService,
                          ClockInitializer clockInitializer,
                          EconomyService economy) {
        this.configurationService = configurationService;
        this.clockInitializer = clockInitializer;
        this.economy = economy;
        // Runs last because the subscription chain reads the three dependency fields assigned
        // above.
        observeConfiguration();
    }

    private void showConfigurationError() {
        // Hides the button and clears loading before raising the error, so the screen never shows
        // a play button next to an error.
        setPlayButtonVisible(false);
        setLoading(false);
        mutableIsAConfigurationError.setValue(true);
    }

    private void applyConfiguration(Configuration configuration) {
        this.clock = configuration.getClock();
        setPlayButtonVisible(true);
        // Called on every configuration emission, so each new configuration restarts the credits
        // stream.
        observeCreditsAmount();
    }

    private void updateCreditsAmount(long amount) {
        currentCreditsAmount = amount;
        mutableCreditsAmount.setValue(amount);
    }

    private void refreshConfiguration() {
        // doOnTerminate clears loading on both success and failure. On error it runs before
        // doOnError, so loading is already false when the error is shown. onErrorComplete then
        // swallows the error, so the bare subscribe() does not report it as unhandled.
        Disposable disposable = SchedulerExtensionsKt.onDefaultSchedulers(configurationService.refresh())
                .doOnSubscribe(disposable1 -> {
                    setLoading(true);
                })
                .doOnTerminate(() -> {
                    setLoading(false);
                })
                .doOnError(exception -> {
                    showConfigurationError();
                })
                .onErrorComplete()
                .subscribe();
        subscriptions.add(disposable);
    }

    private void observeConfiguration() {
        Disposable disposable = SchedulerExtensionsKt.onDefaultSchedulers(configurationService.getConfiguration())
                .doOnNext(configuration -> {
                    // Runs in doOnNext, so the clock is initialized before applyConfiguration sees
                    // the same configuration.
                    clockInitializer.invoke(configuration.getClock());
                })
                .doOnSubscribe(disposable1 -> {
                    // Fires at subscription time, keeping the button hidden until the first
                    // configuration arrives.
                    setPlayButtonVisible(false);
                })
                .subscribe(configuration -> {
                    applyConfiguration(configuration);
                });
        subscriptions.add(disposable);
    }

    private void observeCreditsAmount() {
        if (creditsSubscription != null) {
            // CompositeDisposable.remove also disposes the removed subscription, so the old
            // credits stream stops before the new one starts.
            subscriptions.remove(creditsSubscription);
        }
        // Only onNext is handled; errors go to RxJavaPlugins as unhandled.
        Disposable disposable = SubscribersKt.subscribeBy(
                SchedulerExtensionsKt.onDefaultSchedulers(economy.observeCreditsAmount()),
                error -> {
                    RxJavaPlugins.onError(new OnErrorNotImplementedException(error));
                    return Unit.INSTANCE;
                },
                () -> Unit.INSTANCE,
                creditsAmount -> {
                    updateCreditsAmount(creditsAmount);
                    return Unit.INSTANCE;
                }
        );
        creditsSubscription = disposable;
        subscriptions.add(disposable);
    }

    private void setPlayButtonVisible(boolean value) {
        mutableIsPlayButtonVisible.setValue(value);
    }

    private void setLoading(boolean loading) {
        mutableLoading.setValue(loading);
    }

    public LiveData<Long> getCreditsAmount() {
        return creditsAmount;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Boolean> isAConfigurationError() {
        return isAConfigurationError;
    }

    public LiveData<Boolean> isPlayButtonVisible() {
        return isPlayButtonVisible;
    }

    @Override
    protected void onCleared() {
        // Disposing the composite stops every stream and makes any later add dispose its argument
        // at once.
        subscriptions.dispose();
    }

    public void onLobbyVisible() {
        // Each call adds another refresh subscription to the composite, which holds them until
        // onCleared.
        refreshConfiguration();
    }
}
