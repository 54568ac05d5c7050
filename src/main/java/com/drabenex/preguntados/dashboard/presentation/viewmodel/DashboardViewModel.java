/*
 * Holds the dashboard header as LiveData, filled by a single subscription to GetHeaderModel that
 * starts as soon as the view model is built. Work runs on the io scheduler and results are
 * delivered on the main thread, and the subscription is kept in a CompositeDisposable that is
 * disposed when the view model is cleared.
 */
package com.drabenex.preguntados.dashboard.presentation.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.dashboard.domain.action.GetHeaderModel;
import com.drabenex.preguntados.dashboard.domain.model.HeaderModel;

import io.reactivex.Observable;

public final class DashboardViewModel extends ViewModel {

    private final GetHeaderModel getHeaderModel;
    private final io.reactivex.disposables.CompositeDisposable disposables;
    private final MutableLiveData<HeaderModel> headerInfo;

    public DashboardViewModel(GetHeaderModel getHeaderModel) {
        this.getHeaderModel = getHeaderModel;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();

        MutableLiveData<HeaderModel> data = new MutableLiveData<>();
        // The LiveData is created before subscribing so the poster has a target; values arrive
        // later on the main thread.
        bindData(this.getHeaderModel.invoke(), data);

        this.headerInfo = data;
    }

    private final <T> void bindData(Observable<T> source, MutableLiveData<T> data) {
        io.reactivex.disposables.Disposable subscription = source.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LiveDataPoster<>(data), new FunctionConsumer(new ViewModelErrorHandler(this)));
        // Collected so that onCleared can stop the subscription.
        io.reactivex.rxkotlin.DisposableKt.addTo(subscription, disposables);
    }

    final void onError(Throwable error) {
    }

    public final LiveData<HeaderModel> getHeaderInfo() {
        return headerInfo;
    }

    @Override
    protected void onCleared() {
        disposables.dispose();
        super.onCleared();
    }
}
