package com.drabenex.preguntados.dashboard.presentation.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.dashboard.domain.action.GetHeaderModel;
import com.drabenex.preguntados.dashboard.domain.model.HeaderModel;

import e.b.s;

public final class DashboardViewModel extends ViewModel {

    private final GetHeaderModel getHeaderModel;
    private final e.b.b.a_2 disposables;
    private final MutableLiveData<HeaderModel> headerInfo;

    /**
     * Loading starts in the constructor, so header data is requested as soon as the view model is
     * created.
     */
    public DashboardViewModel(GetHeaderModel getHeaderModel) {
        this.getHeaderModel = getHeaderModel;
        this.disposables = new e.b.b.a_2();

        MutableLiveData<HeaderModel> data = new MutableLiveData<>();
        bindData(this.getHeaderModel.invoke(), data);

        this.headerInfo = data;
    }

    private final <T> void bindData(s<T> source, MutableLiveData<T> data) {
        e.b.b.b_2 subscription = source.subscribeOn(e.b.k.b_2.b())
                .observeOn(e.b.a.b.b_2.a())
                .subscribe(new LiveDataConsumer<>(data), new ErrorConsumer(new ViewModelErrorHandler(this)));
        // The result is added to disposables so that onCleared can dispose it.
        e.b.j.a_2.a(subscription, disposables);
    }

    final void onError(Throwable error) {
    }

    public final LiveData<HeaderModel> getHeaderInfo() {
        return headerInfo;
    }

    @Override
    protected void onCleared() {
        // Disposing before super.onCleared stops later results from reaching headerInfo.
        disposables.a();
        super.onCleared();
    }
}
