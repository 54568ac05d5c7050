/*
 * Holds the finished game's result for the end screen. The constructor subscribes once to the
 * local-user lookup through the shared scheduler helper. Each emitted GameFinishResult goes from
 * the callback class through deliverResult and postResult into a LiveData, which observers read
 * through getResult. The subscription lives in a CompositeDisposable that onCleared disposes.
 */
package com.drabenex.preguntados.trivialive.v2.presentation.end;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import com.drabenex.preguntados.trivialive.v2.core.action.FindLocalUser;
import com.drabenex.preguntados.trivialive.v2.core.domain.result.GameFinishResult;
import com.drabenex.preguntados.trivialive.v2.infrastructure.extensions.GameScheduleRequests;

public final class GameFinishViewModel extends ViewModel {

   private final FindLocalUser findLocalUser;
   private final MutableLiveData<GameFinishResult> result;
   private final CompositeDisposable disposables;

   public GameFinishViewModel(FindLocalUser findLocalUser) {
      super();
      this.findLocalUser = findLocalUser;
      this.result = new MutableLiveData<>();
      this.disposables = new CompositeDisposable();
      // Kept in disposables so onCleared reaches it; a result posted before any observer attaches
      // stays as the latest value. A failed lookup is ignored.
      DisposableKt.addTo(SubscribersKt.subscribeBy(GameScheduleRequests.applySchedulers(this.findLocalUser.invoke()), error -> kotlin.Unit.INSTANCE, new GameFinishViewModel$1(this)), this.disposables);
   }

   // Accessor used by the subscription callback
   public static final void deliverResult(GameFinishViewModel viewModel, GameFinishResult finishResult) {
      viewModel.postResult(finishResult);
   }

   public final LiveData<GameFinishResult> getResult() {
      // Exposed as read-only LiveData, so only this class can post values.
      return this.result;
   }

   private final void postResult(GameFinishResult finishResult) {
      // postValue hands the value to the main thread, so it can be called from a background
      // thread; if several values arrive before that runs, only the last is delivered.
      this.result.postValue(finishResult);
   }

   @Override
   protected void onCleared() {
      super.onCleared();
      // Disposing cancels the lookup if it is still running, so no result is delivered after the
      // view model is cleared.
      this.disposables.dispose();
   }
}
