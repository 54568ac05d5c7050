/*
 * Exposes header data to the UI as LiveData and runs a news update on request. Construction
 * subscribes to the GetHeaderModel stream on an IO thread and delivers each item on the main
 * thread into a MutableLiveData, which getHeaderInfo exposes read-only. The header subscription
 * and every updateNews subscription share one CompositeDisposable, which onCleared disposes so no
 * subscription outlives the view model. Errors from either path go to onError, which ignores them,
 * so the LiveData keeps its last value.
 */
package com.drabenex.preguntados.dashboard.presentation.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.dashboard.domain.action.GetHeaderModel;
import com.drabenex.preguntados.dashboard.domain.action.UpdateNewsAction;
import com.drabenex.preguntados.dashboard.domain.model.HeaderModel;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;

public final class HeaderViewModel extends ViewModel {

    private final GetHeaderModel getHeaderModel;
    private final UpdateNewsAction updateNews;
    private final CompositeDisposable compositeDisposable;
    private final MutableLiveData<HeaderModel> mutableHeaderInfo;

    public HeaderViewModel(GetHeaderModel getHeaderModel,
                           UpdateNewsAction updateNews) {
        this.getHeaderModel = getHeaderModel;
        this.updateNews = updateNews;
        this.compositeDisposable = new CompositeDisposable();
        this.mutableHeaderInfo = new MutableLiveData<>();
        // This must run after the fields above are set, because subscribeToLiveData adds the
        // subscription to compositeDisposable.
        subscribeToLiveData(this.getHeaderModel.invoke(), mutableHeaderInfo);
    }

    private <T> void subscribeToLiveData(Observable<T> observable, final MutableLiveData<T> mutableLiveData) {
        Disposable disposable = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LiveDataPoster<>(mutableLiveData), this::onError);
        // Registering the subscription here is what lets onCleared cancel it; without it, the
        // stream could keep posting after the view model is gone.
        DisposableKt.addTo(disposable, compositeDisposable);
    }

    private void onError(Throwable error) {
        /*
         * No-op
         */
    }

    public final LiveData<HeaderModel> getHeaderInfo() {
        return mutableHeaderInfo;
    }

    @Override
    protected void onCleared() {
        compositeDisposable.dispose();
        super.onCleared();
    }

    public final void updateNews() {
        // No scheduler is set for this completable, so it runs on whatever thread execute's
        // completable uses and completes silently through EmptyAction.
        Completable completable = updateNews.execute();
        DisposableKt.addTo(SubscribersKt.subscribeBy(completable, error -> {
            onError(error);
            return Unit.INSTANCE;
        }, EmptyAction.INSTANCE), compositeDisposable);
    }
}
