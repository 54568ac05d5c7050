/*
 * Holds the game schedule for the teaser screen and publishes it through LiveData. At construction
 * it checks the given schedule against the clock. If the schedule applies to the current time, a
 * new schedule is requested through GetGameSchedule and whatever comes back is published;
 * otherwise the given schedule is published as it is. The request's subscription is kept in a
 * composite disposable, so clearing the model cancels a request that has not finished.
 */
package com.drabenex.preguntados.trivialive.v2.presentation.teaser;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Maybe;

import com.drabenex.preguntados.trivialive.v2.core.action.GetGameSchedule;
import com.drabenex.preguntados.trivialive.v2.core.domain.Clock;
import com.drabenex.preguntados.trivialive.v2.core.domain.model.GameSchedule;
import com.drabenex.preguntados.trivialive.v2.utils.extensions.GameScheduleRequests;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class TeaserViewModel extends ViewModel {

    /**
     * RxKotlin's default for the error handler that the request leaves out (its subscribeBy$default
     * forms are synthetic, which javac can't call): an error goes to RxJavaPlugins as not handled.
     */
    private static final kotlin.jvm.functions.Function1<Throwable, Unit> DEFAULT_ON_ERROR = error -> {
        io.reactivex.plugins.RxJavaPlugins.onError(new io.reactivex.exceptions.OnErrorNotImplementedException(error));
        return Unit.INSTANCE;
    };
    private final GetGameSchedule getGameSchedule;
    /**
     * May be null. A null schedule makes isScheduledToday false, so null is published and no
     * request is made.
     */
    private final GameSchedule gameSchedule;
    private final Clock clock;
    private final MutableLiveData<GameSchedule> scheduleLiveData;
    private final io.reactivex.disposables.CompositeDisposable disposables;

    private final boolean isScheduledToday() {
        GameSchedule schedule = this.gameSchedule;
        // A null schedule counts as not scheduled, so it never triggers a fetch.
        return schedule != null ? schedule.isScheduledFor(clock.now()) : false;
    }

    public TeaserViewModel(GetGameSchedule getGameSchedule, GameSchedule gameSchedule, Clock clock) {
        super();
        this.getGameSchedule = getGameSchedule;
        this.gameSchedule = gameSchedule;
        this.clock = clock;
        this.scheduleLiveData = new MutableLiveData<>();
        // The disposables field must be set before the branch below, because fetchSchedule adds
        // its subscription to it.
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        // Reload the schedule when the given one applies to the current time, otherwise publish it as is
        if (isScheduledToday()) {
            fetchSchedule();
        } else {
            setSchedule(this.gameSchedule);
        }
    }

    /**
     * Exposed as read-only LiveData, so only this model can change the value.
     */
    public final LiveData<GameSchedule> getSchedule() {
        return this.scheduleLiveData;
    }

    // Disposes pending subscriptions when the view model is cleared
    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing cancels a pending request, so neither callback runs setSchedule after the
        // model is cleared.
        this.disposables.dispose();
    }

    private final void fetchSchedule() {
        // The Maybe gives one schedule, nothing, or an error. The request is passed through the
        // subscribeOnBackground helper before it is subscribed.
        Maybe<GameSchedule> request = GameScheduleRequests.subscribeOnBackground(this.getGameSchedule.execute());
        kotlin.jvm.functions.Function1<GameSchedule, Unit> onSuccess = new ScheduleLoadObserver(this);
        // The callbacks are passed in RxKotlin's order: onError, onComplete, onSuccess. An empty
        // result clears the schedule to null, a value replaces it, and an error goes to
        // DEFAULT_ON_ERROR. addTo registers the subscription so that onCleared can dispose it.
        io.reactivex.rxkotlin.DisposableKt.addTo(io.reactivex.rxkotlin.SubscribersKt.subscribeBy(request, DEFAULT_ON_ERROR, new ScheduleClearer(this), onSuccess), this.disposables);
    }

    private final void setSchedule(GameSchedule it) {
        this.scheduleLiveData.setValue(it);
    }

    static final class ScheduleClearer extends Lambda implements kotlin.jvm.functions.Function0 {
        @Override
        public Object invoke() {
            clearSchedule();
            return Unit.INSTANCE;
        }

        public final void clearSchedule() {
            // Publishes null so observers can tell that the request finished without a schedule.
            model.setSchedule(null);
        }

        final TeaserViewModel model;

        ScheduleClearer(TeaserViewModel model) {
            super(0);
            this.model = model;
        }
    }

    static final class ScheduleLoadObserver extends Lambda implements kotlin.jvm.functions.Function1 {
        @Override
        public Object invoke(Object o) {
            // Kotlin's Function1 passes its argument as Object, so it is cast back to GameSchedule
            // here.
            onScheduleLoaded((GameSchedule) o);
            return Unit.INSTANCE;
        }

        public final void onScheduleLoaded(GameSchedule it) {
            model.setSchedule(it);
        }

        final TeaserViewModel model;

        ScheduleLoadObserver(TeaserViewModel model) {
            super(1);
            this.model = model;
        }
    }
}
