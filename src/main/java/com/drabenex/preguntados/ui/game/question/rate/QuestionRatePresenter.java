/*
 * Drives a question screen's extra offers. When the view is created, it asks the view to show a
 * second chance and a coin shop where they apply, then shows the right-answer mini shop if the use
 * case says so. When an extra chance must be shown, it subscribes three times to the same
 * extra-chance event stream. Each subscription filters one event kind, moves to the main thread
 * and calls a tracking or display method on the view. All three subscriptions live in one
 * composite that onDestroyView disposes.
 */
package com.drabenex.preguntados.ui.game.question.rate;

import com.drabenex.extrachance.core.domain.event.ExtraChanceEvent;
import com.drabenex.preguntados.rightanswer.core.action.MustShowRightAnswerMiniShop;
import com.drabenex.preguntados.rightanswer.core.action.SetAsShownRightAnswerMiniShop;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class QuestionRatePresenter implements QuestionRateContract.Presenter {

    private final MustShowRightAnswerMiniShop mustShowRightAnswerMiniShop;
    private final QuestionRateContract.View view;

    private final Observable<ExtraChanceEvent> extraChanceEventsObservable;
    private final SetAsShownRightAnswerMiniShop setAsShownRightAnswerMiniShop;

    /**
     * Holds every subscription made by subscribeToEvents. Once it is disposed, RxJava disposes
     * anything added later at once, so events cannot be resubscribed on this instance after
     * onDestroyView.
     */
    private CompositeDisposable subscriptions = new CompositeDisposable();

    public QuestionRatePresenter(QuestionRateContract.View view, MustShowRightAnswerMiniShop mustShowRightAnswerMiniShop,
                                 SetAsShownRightAnswerMiniShop setAsShownRightAnswerMiniShop,
                                 Observable<ExtraChanceEvent> extraChanceEventsObservable) {
        this.view = view;
        this.mustShowRightAnswerMiniShop = mustShowRightAnswerMiniShop;
        this.setAsShownRightAnswerMiniShop = setAsShownRightAnswerMiniShop;
        this.extraChanceEventsObservable = extraChanceEventsObservable;
    }

    public final void showRightAnswerMiniShopIfMust() {
        if (shouldShowRightAnswerMiniShop()) {
            showRightAnswerMiniShop();
        }
        // Runs on both branches, so the shown mark is recorded even when the mini shop was not
        // displayed.
        setAsShownRightAnswerMiniShop.execute();
    }

    /**
     * The event argument is unused. The throws clause lets these handlers be called from RxJava
     * consumers, whose accept method declares Throwable.
     */
    public final void onSecondChanceAdButtonClicked(ExtraChanceEvent extraChanceEvent) throws Throwable {
        view.trackSecondChanceAdButtonClicked();
    }

    public final void onPurchaseSucceeded(ExtraChanceEvent extraChanceEvent) throws Throwable {
        showSecondChance();
    }

    public final void onSecondChancePopupShowed(ExtraChanceEvent extraChanceEvent) throws Throwable {
        view.trackSecondChanceShow();
    }

    public final boolean shouldShowRightAnswerMiniShop() {
        return mustShowRightAnswerMiniShop.execute();
    }

    public final void showSecondChance() {
        view.hideLoading();
        view.showSecondChanceQuestion();
    }

    public final void showRightAnswerMiniShop() {
        view.showRightAnswerMinishop();
    }

    public final Disposable subscribeToAdButtonClicks() {
        // Subscription happens on the io scheduler, while filtering and the handler run on the
        // main thread, so the view calls stay on the UI thread. Only ad-button-click events reach
        // the handler.
        return extraChanceEventsObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(ExtraChanceEvent::isAdButtonClicked)
                .subscribe(extraChanceEvent -> onSecondChanceAdButtonClicked(extraChanceEvent));
    }

    public final void subscribeToEvents() {
        // Each call adds three new, independent subscriptions to the same source. Calling it twice
        // would deliver every matching event to its handler twice.
        subscriptions.add(subscribeToSuccessfulPurchases());
        subscriptions.add(subscribeToPopupShowed());
        subscriptions.add(subscribeToAdButtonClicks());
    }

    public final Disposable subscribeToSuccessfulPurchases() {
        return extraChanceEventsObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(ExtraChanceEvent::isFromSuccessfulPurchase)
                .subscribe(extraChanceEvent -> onPurchaseSucceeded(extraChanceEvent));
    }

    public final Disposable subscribeToPopupShowed() {
        return extraChanceEventsObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(ExtraChanceEvent::isShowedPopup)
                .subscribe(extraChanceEvent -> onSecondChancePopupShowed(extraChanceEvent));
    }

    @Override
    public void onDestroyView() {
        // After this, the composite stays disposed for the rest of the presenter's life.
        if (!subscriptions.isDisposed()) {
            subscriptions.dispose();
        }
    }

    @Override
    public void onMustShowExtraChance() {
        subscribeToEvents();
        view.showExtraChance();
    }

    @Override
    public void onViewCreated() {
        view.showSecondChanceIfMust();
        view.showCoinShopIfMust();
        showRightAnswerMiniShopIfMust();
    }
}
