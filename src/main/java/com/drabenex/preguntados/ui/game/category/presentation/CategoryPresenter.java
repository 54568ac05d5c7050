/*
 * Drives the category screen's right-answer counter and ad space from view lifecycle callbacks. On
 * creation it loads the balance once and subscribes to minishop events, reloading the balance
 * after each successful purchase. Both subscriptions share one CompositeDisposable, which is
 * disposed when the view is destroyed. Start and stop show and release the optional ad space, and
 * a counter click only asks the view to show the minishop.
 */
package com.drabenex.preguntados.ui.game.category.presentation;

import com.drabenex.ads.core.domain.space.AdSpace;
import com.drabenex.preguntados.rightanswer.minishop.core.actions.GetRightAnswerBalance;
import com.drabenex.preguntados.rightanswer.minishop.presentation.presenter.RightAnswerMiniShopEvent;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class CategoryPresenter implements CategoryContract.Presenter {
    private final ExceptionLogger exceptionLogger;
    /**
     * Not final, so it can be replaced through the static accessor below; the purchase stream
     * reads this field on every event, so a replacement applies to later purchases.
     */
    private GetRightAnswerBalance getRightAnswerBalance;
    private final AdSpace adSpace;
    private final Observable<RightAnswerMiniShopEvent> rightAnswerMinishopEventObservable;
    private final CategoryContract.View view;
    /**
     * Holds the initial load and the purchase subscription; once disposed, anything added later is
     * disposed at once, so one presenter serves a single create/destroy cycle.
     */
    private final CompositeDisposable subscriptions;

    public CategoryPresenter(CategoryContract.View view, ExceptionLogger exceptionLogger, GetRightAnswerBalance getRightAnswerBalance, Observable<RightAnswerMiniShopEvent> observable, AdSpace adSpace) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(exceptionLogger, "exceptionLogger");
        Intrinsics.checkParameterIsNotNull(getRightAnswerBalance, "getRightAnswerBalance");
        Intrinsics.checkParameterIsNotNull(observable, "rightAnswerMinishopEventObservable");
        this.view = view;
        this.exceptionLogger = exceptionLogger;
        this.getRightAnswerBalance = getRightAnswerBalance;
        this.rightAnswerMinishopEventObservable = observable;
        this.adSpace = adSpace;
        this.subscriptions = new CompositeDisposable();
    }

    /**
     * Returns the purchase subscription without registering it, and the caller adds it to
     * subscriptions. Events pass the successful-purchase filter, then each starts a fresh balance
     * Single whose value goes to the view. An error from the event stream or from a balance load
     * is logged and ends the subscription, so later purchases no longer update the counter.
     */
    private final Disposable subscribeToRightAnswerPurchases() {
        Observable observeOn = this.rightAnswerMinishopEventObservable.compose(RXUtils.applySchedulers()).filter(CategoryPresenter$SuccessfulPurchaseFilter.INSTANCE).flatMapSingle(new Function<RightAnswerMiniShopEvent, Single<Long>>() {
            @Override
            public final Single<Long> apply(RightAnswerMiniShopEvent it) {
                return CategoryPresenter.this.getRightAnswerBalance.execute();
            }
        });
        Consumer balanceConsumer = new Consumer<Long>() {
            @Override
            public final void accept(Long l) {
                CategoryPresenter.this.view.showRightAnswerCounter(l);
            }
        };
        Consumer errorConsumer = new CategoryPresenterFunctionConsumer(new CategoryPresenter$ExceptionLogFunction(this.exceptionLogger));
        Disposable subscribe = observeOn.subscribe(balanceConsumer, errorConsumer);
        Intrinsics.checkExpressionValueIsNotNull(subscribe, "rightAnswerMinishopEvent\u2026 }, exceptionLogger::log)");
        return subscribe;
    }

    public static final void access$setGetRightAnswerBalance$p(CategoryPresenter presenter, GetRightAnswerBalance getRightAnswerBalance) {
        presenter.getRightAnswerBalance = getRightAnswerBalance;
    }

    /**
     * One-off balance fetch: success shows the count, while failure logs and hides the counter,
     * unlike the purchase stream, which only logs.
     */
    private final void loadRightAnswerBalance() {
        CompositeDisposable compositeDisposable = this.subscriptions;

        // Kotlin function reference to hideRightAnswerCounterOnError
        final class HideRightAnswerCounterOnErrorReference extends FunctionReference implements Function1 {
            HideRightAnswerCounterOnErrorReference(CategoryPresenter presenter) {
                super(1, presenter);
            }

            @Override
            public Object invoke(Object o) {
                invoke((Throwable) o);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable error) {
                ((CategoryPresenter) receiver).hideRightAnswerCounterOnError(error);
            }

            @Override
            public final String getName() {
                return "hideRightAnswerCounterOnError";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(CategoryPresenter.class);
            }

            @Override
            public final String getSignature() {
                return "hideRightAnswerCounterOnError(Ljava/lang/Throwable;)V";
            }
        }

        Disposable subscribe = this.getRightAnswerBalance.execute().compose(RXUtils.applySingleSchedulers()).subscribe(new Consumer<Long>() {
            @Override
            public final void accept(Long l) {
                CategoryPresenter.this.view.showRightAnswerCounter(l);
            }
        }, new CategoryPresenterFunctionConsumer(new HideRightAnswerCounterOnErrorReference(this)));
        // Registered so that onViewDestroyed cancels a load still in flight.
        compositeDisposable.add(subscribe);
    }

    private final void hideRightAnswerCounterOnError(Throwable error) {
        this.exceptionLogger.log(error);
        this.view.hideRightAnswerCounter();
    }

    @Override
    public void onRightAnswerCounterClicked() {
        this.view.showRightAnswerMinishop();
    }

    @Override
    public void onViewCreated() {
        // The initial load runs before the purchase subscription, so the counter gets a value even
        // if no purchase ever happens.
        loadRightAnswerBalance();
        CompositeDisposable compositeDisposable = this.subscriptions;
        Disposable subscribeToRightAnswerPurchases = subscribeToRightAnswerPurchases();
        compositeDisposable.add(subscribeToRightAnswerPurchases);
    }

    @Override
    public void onViewDestroyed() {
        // The guard makes a second call do nothing.
        if (!this.subscriptions.isDisposed()) {
            this.subscriptions.dispose();
        }
    }

    @Override
    public void onViewStarted() {
        AdSpace adSpace = this.adSpace;
        // A null ad space, which the factory allows, means this screen has no ad to show or
        // release.
        if (adSpace != null) {
            adSpace.show();
        }
    }

    @Override
    public void onViewStopped() {
        AdSpace adSpace = this.adSpace;
        if (adSpace != null) {
            adSpace.dispose();
        }
    }
}
