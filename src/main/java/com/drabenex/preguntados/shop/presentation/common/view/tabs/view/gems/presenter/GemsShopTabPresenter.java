/*
 * Keeps the gems tab showing the player's gem count. onViewReady subscribes to the economy
 * service's "GEMS" stream, with work on the io scheduler and delivery on the main thread, then
 * renders the amount read directly from the service. Each render goes through runIfActive, so a
 * view reporting inactive is never updated. onViewRelease clears the subscription.
 */
package com.drabenex.preguntados.shop.presentation.common.view.tabs.view.gems.presenter;

import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService;
import com.drabenex.preguntados.shop.presentation.common.view.tabs.view.gems.GemsShopTabContract;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

class GemsShopTabPresenter implements GemsShopTabContract.Presenter {

    private final GemsShopTabContract.View view;
    /**
     * Holds the gem subscription so onViewRelease can drop it; clear() leaves the container
     * usable, so a later onViewReady can subscribe again.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    private final ExceptionLogger exceptionLogger;
    private final PreguntadosEconomyService economyService;

    GemsShopTabPresenter(GemsShopTabContract.View view,
                         PreguntadosEconomyService economyService,
                         ExceptionLogger exceptionLogger) {
        this.view = view;
        this.exceptionLogger = exceptionLogger;
        this.economyService = economyService;
    }

    private void renderGemQuantity(int quantity) {
        runIfActive(() -> view.showGemQuantity(quantity));
    }

    @Override
    public void onViewReady() {
        subscribeToGemChanges();
        renderGemQuantity((int) economyService.find("GEMS"));
    }

    @Override
    public void onViewRelease() {
        subscriptions.clear();
    }

    private void subscribeToGemChanges() {
        subscriptions.add(
                economyService.getObservableFor("GEMS")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(economyEvent -> renderGemQuantity((int) economyEvent.getCurrentAmount()), exceptionLogger::log, () -> {
                        }));
    }


    private void runIfActive(Runnable runnable) {
        // Drops updates delivered after the view went inactive, such as an event already queued on
        // the main thread when the view detaches.
        if (view.isActive()) {
            runnable.run();
        }
    }

}
