/*
 * Drives the pet-fled popup: on attach it shows the price at once, loads the status asynchronously
 * to show a countdown, and records that the popup was shown. A claim checks the price and whether
 * the pet can be bought, then either runs the purchase or asks the view to open the credits mini
 * shop. The view is held only weakly, so every callback checks it for null. All subscriptions go
 * into one CompositeDisposable that is cleared on detach, and purchase and status errors are
 * reported to the error service.
 */
package com.drabenex.preguntados.pet.presentation.popup.fled;

import com.drabenex.preguntados.pet.core.action.economy.CanPurchasePet;
import com.drabenex.preguntados.pet.core.action.economy.PurchasePet;
import com.drabenex.preguntados.pet.core.action.settings.GetPetPrice;
import com.drabenex.preguntados.pet.core.action.status.GetStatus;
import com.drabenex.preguntados.pet.core.analytics.PetAnalytics;
import com.drabenex.preguntados.pet.core.domain.Price;
import com.drabenex.preguntados.pet.core.domain.Status;
import com.drabenex.preguntados.pet.infrastructure.error.ErrorService;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;
import com.drabenex.preguntados.time.Time;

import java.lang.ref.WeakReference;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.kotlin.DisposableKt;
import io.reactivex.rxjava3.kotlin.SubscribersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.joda.time.DateTime;

public final class PetFledPresenter implements Contract.Presenter {

    private final GetPetPrice getPetPrice;
    private final CanPurchasePet canPurchasePet;
    private final PurchasePet purchasePetPet;

    private final GetStatus getStatus;

    private final PetAnalytics analytics;

    private final ErrorService errorService;

    /**
     * Held weakly so the presenter does not keep a detached view alive; get() returns null once
     * the view has been collected.
     */
    private WeakReference<Contract.View> viewWeakReference;
    /**
     * Holds the purchase and status subscriptions; viewDetached clears it so that no callback runs
     * after the view leaves the window.
     */
    private final CompositeDisposable compositeDisposable;

    public PetFledPresenter(Contract.View view,
                            GetPetPrice getPetPrice,
                            CanPurchasePet canPurchasePet,
                            PurchasePet purchasePetPet,
                            GetStatus getStatus,
                            PetAnalytics analytics,
                            ErrorService errorService) {
        this.getPetPrice = getPetPrice;
        this.canPurchasePet = canPurchasePet;
        this.purchasePetPet = purchasePetPet;
        this.getStatus = getStatus;
        this.analytics = analytics;
        this.errorService = errorService;

        viewWeakReference = new WeakReference<>(view);
        compositeDisposable = new CompositeDisposable();
    }

    /**
     * Runs the purchase Completable for the given price. subscribeBy takes the error handler first
     * and the completion handler second, and the resulting Disposable joins compositeDisposable.
     */
    private void purchasePet(Price price) {
        Completable completable = SchedulerExtensionsKt.onDefaultSchedulers(purchasePetPet
                .invoke(price));
        final class PurchaseFailureAction extends Lambda implements Function1 {

            PurchaseFailureAction() {
                super(1);
            }

            @Override
            public Object invoke(Object throwable) {
                invoke((Throwable) throwable);
                return Unit.INSTANCE;
            }

            /**
             * The view gets the failure first if it is still referenced; the error service is
             * notified in every case, even when the view has been collected.
             */
            public final void invoke(Throwable it) {
                Contract.View view = viewWeakReference.get();
                if (view != null) {
                    view.purchaseFail(it);
                }
                errorService.notify(it);
            }
        }
        final class PurchaseSuccessAction extends Lambda implements Function0 {

            private final Price price;

            PurchaseSuccessAction(Price price) {
                super(0);
                this.price = price;
            }

            /**
             * Analytics runs whether or not the view is still alive; for example, a price of 50
             * records 50 credits spent with the pet_now tag.
             */
            private void notifyPurchaseSuccess() {
                Contract.View view = viewWeakReference.get();
                if (view != null) {
                    view.purchaseSuccess();
                }
                trackCreditsSpent(price.getAmount());
            }

            @Override
            public Object invoke() {
                notifyPurchaseSuccess();
                return Unit.INSTANCE;
            }
        }
        DisposableKt.addTo(SubscribersKt.subscribeBy(
                completable,
                new PurchaseFailureAction(),
                new PurchaseSuccessAction(price)
        ), compositeDisposable);
    }

    private void trackCreditsSpent(int quantity) {
        analytics.trackCreditsSpent(quantity, "pet_now");
    }

    private void trackShowPopUp() {
        analytics.trackShowPetFledPopUp();
    }

    /**
     * Reads the price again on each claim instead of reusing the one shown. A null price makes the
     * click do nothing, and a pet that cannot be bought opens the mini shop instead of attempting
     * a purchase.
     */
    @Override
    public void claimNow() {
        Price price = getPetPrice.invoke();
        if (price != null) {
            if (canPurchasePet.invoke()) {
                purchasePet(price);
            } else {
                Contract.View view = viewWeakReference.get();
                if (view != null) {
                    view.showCreditsMiniShop();
                }
            }
        }

    }

    @Override
    public void viewAttached() {
        // The price is shown immediately, while the countdown waits for the asynchronous status
        // load below.
        Price price = getPetPrice.invoke();
        if (price != null) {
            Contract.View view = viewWeakReference.get();
            if (view != null) {
                view.showPrice(price);
            }
        }

        Single<Status> statusSingle = SchedulerExtensionsKt.onDefaultSchedulers(getStatus.invoke());
        final class StatusLoadAction extends Lambda implements Function1 {

            StatusLoadAction() {
                super(1);
            }

            @Override
            public Object invoke(Object status) {
                invoke((Status) status);
                return Unit.INSTANCE;
            }

            /**
             * Without a time to update there is nothing to count down, so the view gets no call;
             * otherwise both times are converted to Joda DateTime through epoch milliseconds.
             */
            public final void invoke(Status it) {
                Time timeToUpdate = it.getTimeToUpdate();
                if (timeToUpdate != null) {
                    Contract.View view = viewWeakReference.get();
                    if (view != null) {
                        view.showTime(new DateTime(it.getServerTime().getTimeInMillis()), new DateTime(timeToUpdate.getTimeInMillis()));
                    }
                }
            }
        }
        final class StatusErrorAction extends Lambda implements Function1 {

            StatusErrorAction() {
                super(1);
            }

            @Override
            public Object invoke(Object throwable) {
                invoke((Throwable) throwable);
                return Unit.INSTANCE;
            }

            /**
             * Status failures are only reported; the view receives no call for them.
             */
            public final void invoke(Throwable it) {
                errorService.notify(it);
            }
        }

        DisposableKt.addTo(SubscribersKt.subscribeBy(statusSingle,
                new StatusErrorAction(), new StatusLoadAction()), compositeDisposable);
        // Tracked on every attach, so a popup attached twice records two showings.
        trackShowPopUp();
    }

    @Override
    public void viewDetached() {
        // clear() disposes the current subscriptions but keeps the container usable, so a later
        // viewAttached can subscribe again; dispose() would make later additions be disposed
        // immediately.
        compositeDisposable.clear();
    }
}
