/*
 * Loads the game modes once, when the view model is built, and publishes them as LiveData for the
 * UI to observe. GetGameModes runs on the io scheduler, and its results arrive on the Android main
 * thread, where setValue has to be called. onCleared disposes the subscription, so a load that is
 * still running stops delivering once the owner is gone.
 */
package com.drabenex.dashboard.presentation.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.dashboard.domain.GameModeInfo;
import com.drabenex.dashboard.domain.action.GetGameModes;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class GameModesViewModel extends ViewModel {
    private final CompositeDisposable disposables = new CompositeDisposable();
    final MutableLiveData<List<GameModeInfo>> gameModes = new MutableLiveData<>();

    public GameModesViewModel(GetGameModes getGameModes) {
        Intrinsics.checkParameterIsNotNull(getGameModes, "getGameModes");
        // Errors are ignored; the last loaded game modes stay published.
        Disposable disposable = getGameModes.invoke().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(modes -> this.gameModes.setValue(modes), throwable -> { });
        Intrinsics.checkExpressionValueIsNotNull(disposable, "getGameModes()\n         \u2026 it\n                },{})");
        // Registers the subscription in disposables, which is what lets onCleared cancel it.
        io.reactivex.rxkotlin.DisposableKt.addTo(disposable, this.disposables);
    }

    public final LiveData<List<GameModeInfo>> getGameModes() {
        return this.gameModes;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        this.disposables.dispose();
    }
}
