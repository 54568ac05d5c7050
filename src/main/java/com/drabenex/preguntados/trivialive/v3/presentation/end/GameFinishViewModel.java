/*
 * Holds the locally stored user for the game-end screen. On construction it subscribes once to the
 * FindLocalUser lookup, and each user that lookup emits is posted to a LiveData that observers
 * read through getLocalUser. The subscription is kept in a CompositeDisposable, which is cleared
 * when the ViewModel is cleared.
 */
package com.drabenex.preguntados.trivialive.v3.presentation.end;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.trivialive.v3.core.action.FindLocalUser;
import com.drabenex.preguntados.trivialive.v3.core.domain.user.LocalUser;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GameFinishViewModel extends ViewModel {
    private final CompositeDisposable compositeDisposable;
    private final MutableLiveData<LocalUser> localUserMutable = new MutableLiveData<>();

    public GameFinishViewModel(FindLocalUser findLocalUser) {
        Intrinsics.checkParameterIsNotNull(findLocalUser, "findLocalUser");
        this.compositeDisposable = new CompositeDisposable();
        // The subscription starts as soon as the ViewModel is built. The empty error handler drops
        // any failure, so in that case the LiveData is left without a value.
        io.reactivex.rxkotlin.DisposableKt.addTo(SchedulerExtensionsKt.onDefaultSchedulers(findLocalUser.invoke()).subscribe(new LocalUserHandler()::invoke, error -> { }),
                this.compositeDisposable);
    }

    private final void postLocalUser(LocalUser user) {
        // postValue may be called from any thread, so this works whichever scheduler delivers the
        // user.
        this.localUserMutable.postValue(user);
    }

    public final LiveData<LocalUser> getLocalUser() {
        return this.localUserMutable;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Clearing disposes the subscription, so a result that arrives late is not posted to a
        // ViewModel that has been cleared.
        this.compositeDisposable.clear();
    }

    /**
     * Adapts the subscription callback to the Kotlin function shape, and rejects a null user
     * before posting it.
     */
    private final class LocalUserHandler extends Lambda<Unit> implements Function1<LocalUser, Unit> {
        LocalUserHandler() {
            super(1);
        }

        public final void postLocalUser(LocalUser it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            GameFinishViewModel.this.postLocalUser(it);
        }

        @Override
        public Unit invoke(LocalUser user) {
            postLocalUser(user);
            return Unit.INSTANCE;
        }
    }
}
