/*
 * Runs the premium daily question screen. findPremium loads the premium summary, then the price
 * for that summary's product id, and publishes both as one-shot events. purchase buys the product
 * named by the loaded summary, and playPremium fetches a question. Every request goes through
 * onDefaultSchedulers and logOnError, and is added to one CompositeDisposable that onCleared
 * disposes. Failures are reported through configurationError, except a purchase the user
 * cancelled. purchase relies on findPremium having published a summary first.
 */
package com.drabenex.preguntados.dailyquestion.v4.presentation.welcome.fragments.premium.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent;
import com.drabenex.preguntados.dailyquestion.v4.core.action.premium.BuyDailyQuestionPremium;
import com.drabenex.preguntados.dailyquestion.v4.core.action.premium.FindDailyQuestionPremium;
import com.drabenex.preguntados.dailyquestion.v4.core.action.premium.FindDailyQuestionPremiumPrice;
import com.drabenex.preguntados.dailyquestion.v4.core.action.premium.PlayDailyQuestionPremium;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.PremiumPrice;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.PremiumSummary;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.Question;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;
import com.drabenex.shop.core.exception.UserCanceledPurchase;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DailyQuestionPremiumViewModel extends ViewModel {

    private final BuyDailyQuestionPremium buyDailyQuestionPremium;
    private final CompositeDisposable compositeDisposable;
    private final SingleLiveEvent<Boolean> configurationError;
    private final SingleLiveEvent<Boolean> alreadyPurchased;
    private final FindDailyQuestionPremium findDailyQuestionPremium;
    private final FindDailyQuestionPremiumPrice findDailyQuestionPrice;
    private final PlayDailyQuestionPremium playDailyQuestionPremium;
    private final SingleLiveEvent<Question> newQuestion;
    private final SingleLiveEvent<PremiumPrice> price;
    private final SingleLiveEvent<Boolean> purchaseSuccessful;
    private final SingleLiveEvent<PremiumSummary> summary;
    /**
     * A plain MutableLiveData rather than a one-shot event, so it keeps its last value and a new
     * observer still sees the current loading state.
     */
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public DailyQuestionPremiumViewModel(FindDailyQuestionPremium findDailyQuestionPremium, FindDailyQuestionPremiumPrice findDailyQuestionPrice, BuyDailyQuestionPremium buyDailyQuestionPremium, PlayDailyQuestionPremium playDailyQuestionPremium) {
        this.findDailyQuestionPremium = findDailyQuestionPremium;
        this.findDailyQuestionPrice = findDailyQuestionPrice;
        this.buyDailyQuestionPremium = buyDailyQuestionPremium;
        this.playDailyQuestionPremium = playDailyQuestionPremium;
        this.compositeDisposable = new CompositeDisposable();
        this.price = new SingleLiveEvent<>();
        this.summary = new SingleLiveEvent<>();
        this.configurationError = new SingleLiveEvent<>();
        this.purchaseSuccessful = new SingleLiveEvent<>();
        this.alreadyPurchased = new SingleLiveEvent<>();
        this.newQuestion = new SingleLiveEvent<>();
    }

    private final void handleError(Throwable throwable) {
        if (shouldShowError(throwable)) {
            showConfigurationError();
        }
    }

    /**
     * Summary is filled with postValue, so getValue only sees it once the posted value has been
     * applied on the main thread.
     */
    private final boolean isSummaryMissing() {
        return this.summary.getValue() == null;
    }

    /**
     * When the summary is already purchased, the alreadyPurchased event fires and the price is
     * never published. The summary is posted in either case. setValue applies at once and LiveData
     * requires the main thread for it, while postValue queues the change onto the main thread.
     */
    private final void onPremiumLoaded(Pair<PremiumPrice, PremiumSummary> result) {
        PremiumSummary summary = result.getSecond();
        if (summary.getPurchased()) {
            this.alreadyPurchased.setValue(true);
        } else {
            this.price.postValue(result.getFirst());
        }
        this.summary.postValue(summary);
    }

    private final void onPurchaseSuccessful() {
        this.purchaseSuccessful.postValue(true);
    }

    private final void postNewQuestion(Question question) {
        this.newQuestion.postValue(question);
    }

    // A purchase cancelled by the user is not reported as an error.
    private final boolean shouldShowError(Throwable throwable) {
        return !(throwable instanceof UserCanceledPurchase);
    }

    private final void showConfigurationError() {
        this.configurationError.setValue(true);
    }

    /**
     * The price lookup is keyed by summary.getProductId(), and each pair is built as (price,
     * summary). doOnSubscribe sets loading to true. doFinally sets it back to false after success,
     * error or disposal.
     */
    public final void findPremium() {
        Single<Pair<PremiumPrice, PremiumSummary>> premium = this.findDailyQuestionPremium.invoke().flatMap(summary ->
                this.findDailyQuestionPrice.invoke(summary.getProductId()).map(price -> new Pair<>(price, summary)))
                .doOnSubscribe(it -> this.loading.postValue(true)).doFinally(() -> this.loading.postValue(false));
        Single<Pair<PremiumPrice, PremiumSummary>> logOnError = SchedulerExtensionsKt.logOnError(SchedulerExtensionsKt.onDefaultSchedulers(premium));
        Function1<Pair<PremiumPrice, PremiumSummary>, Unit> onSuccess = it -> {
            onPremiumLoaded(it);
            return Unit.INSTANCE;
        };
        // Any failure of either lookup becomes a configuration error. A user cancellation is not
        // filtered out here.
        Function1<Throwable, Unit> onError = it -> {
            showConfigurationError();
            return Unit.INSTANCE;
        };
        // In rxkotlin's subscribeBy, onError comes before the success handler. The subscription is
        // kept so onCleared can cancel it.
        DisposableKt.addTo(SubscribersKt.subscribeBy(logOnError, onError, onSuccess), this.compositeDisposable);
    }

    // True while the premium summary and price are loading.
    public final LiveData<Boolean> getLoading() {
        return this.loading;
    }

    public final SingleLiveEvent<Boolean> getAlreadyPurchased() {
        return this.alreadyPurchased;
    }

    public final SingleLiveEvent<Boolean> getConfigurationError() {
        return this.configurationError;
    }

    public final SingleLiveEvent<Question> getNewQuestion() {
        return this.newQuestion;
    }

    public final SingleLiveEvent<PremiumPrice> getPrice() {
        return this.price;
    }

    public final SingleLiveEvent<Boolean> getPurchaseSuccessful() {
        return this.purchaseSuccessful;
    }

    public final SingleLiveEvent<PremiumSummary> getSummary() {
        return this.summary;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels every request still running, so no event is published after the ViewModel is
        // cleared.
        this.compositeDisposable.dispose();
    }

    /**
     * Unlike findPremium, this request does not change loading. A new question is delivered only
     * through newQuestion.
     */
    public final void playPremium() {
        Single<Question> invoke = this.playDailyQuestionPremium.invoke();
        Single<Question> logOnError = SchedulerExtensionsKt.logOnError(SchedulerExtensionsKt.onDefaultSchedulers(invoke));
        Function1<Question, Unit> onSuccess = it -> {
            postNewQuestion(it);
            return Unit.INSTANCE;
        };
        Function1<Throwable, Unit> onError = it -> {
            showConfigurationError();
            return Unit.INSTANCE;
        };
        DisposableKt.addTo(SubscribersKt.subscribeBy(logOnError, onError, onSuccess), this.compositeDisposable);
    }

    public final void purchase() {
        // With no summary there is no product id to buy, so the screen gets a configuration error
        // and no purchase starts.
        if (isSummaryMissing()) {
            showConfigurationError();
            return;
        }
        BuyDailyQuestionPremium buyDailyQuestionPremium = this.buyDailyQuestionPremium;
        // The summary is read a second time here. The null case already returned above, so the
        // throw at the end is reached only if the value became null between the two reads.
        Object value = this.summary.getValue();
        if (value != null) {
            Completable invoke = buyDailyQuestionPremium.invoke(((PremiumSummary) value).getProductId());
            Completable logOnError = SchedulerExtensionsKt.logOnError(SchedulerExtensionsKt.onDefaultSchedulers(invoke));
            Function0<Unit> onComplete = () -> {
                onPurchaseSuccessful();
                return Unit.INSTANCE;
            };
            // handleError drops UserCanceledPurchase, so a cancelled purchase fires neither
            // purchaseSuccessful nor configurationError.
            Function1<Throwable, Unit> onError = it -> {
                handleError(it);
                return Unit.INSTANCE;
            };
            DisposableKt.addTo(SubscribersKt.subscribeBy(logOnError, onError, onComplete), this.compositeDisposable);
            return;
        }
        throw new NullPointerException();
    }
}
