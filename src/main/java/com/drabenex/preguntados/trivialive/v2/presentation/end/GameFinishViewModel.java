package com.drabenex.preguntados.trivialive.v2.presentation.end;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import c.b.b.a_2;
import c.b.j.c_2;
import c.b.j.d_2;

import com.drabenex.preguntados.trivialive.v2.core.action.FindLocalUser;
import com.drabenex.preguntados.trivialive.v2.core.domain.result.GameFinishResult;
import com.drabenex.preguntados.trivialive.v2.infrastructure.extensions.GameScheduleRequests;

/**
 * Holds the finish result for the view. The lookup runs once, from the constructor, rather than
 * once per observer.
 */
public final class GameFinishViewModel extends ViewModel {

   private final FindLocalUser findLocalUser;
   private final MutableLiveData<GameFinishResult> result;
   private final a_2 disposables;

   public GameFinishViewModel(FindLocalUser findLocalUser) {
      super();
      this.findLocalUser = findLocalUser;
      this.result = new MutableLiveData<>();
      this.disposables = new a_2();
      // Kept in disposables so onCleared reaches it; a result posted before any observer attaches
      // stays as the latest value.
      c_2.a(d_2.a(GameScheduleRequests.applySchedulers(this.findLocalUser.invoke()), null, new GameFinishViewModel$1(this), 1, null), this.disposables);
   }

   // Accessor used by the subscription callback
   public static final void deliverResult(GameFinishViewModel viewModel, GameFinishResult finishResult) {
      viewModel.postResult(finishResult);
   }

   public final LiveData<GameFinishResult> getResult() {
      return this.result;
   }

   private final void postResult(GameFinishResult finishResult) {
      // postValue, unlike setValue, may be called off the main thread.
      this.result.postValue(finishResult);
   }

   @Override
   protected void onCleared() {
      super.onCleared();
      this.disposables.a();
   }
}
