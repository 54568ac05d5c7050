package com.drabenex.preguntados.trivialive.v2.presentation.teaser;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ae;
import android.arch.lifecycle.w;

import c.b.k_2;

import com.drabenex.preguntados.trivialive.v2.core.action.GetGameSchedule;
import com.drabenex.preguntados.trivialive.v2.core.domain.Clock;
import com.drabenex.preguntados.trivialive.v2.core.domain.model.GameSchedule;
import com.drabenex.preguntados.trivialive.v2.utils.extensions.GameScheduleRequests;

import d.d.b.l;
import d.u;

public final class TeaserViewModel extends ae {

    private final GetGameSchedule getGameSchedule;
    private final GameSchedule gameSchedule;
    private final Clock clock;
    private final w<GameSchedule> scheduleLiveData;
    private final c.b.b.a_2 disposables;

    /**
     * Reads both gameSchedule and clock, so it is only valid after the constructor assigns them. A
     * null schedule counts as not scheduled.
     */
    private final boolean isScheduledToday() {
        GameSchedule schedule = this.gameSchedule;
        return schedule != null ? schedule.isScheduledFor(clock.now()) : false;
    }

    public TeaserViewModel(GetGameSchedule getGameSchedule, GameSchedule gameSchedule, Clock clock) {
        super();
        this.getGameSchedule = getGameSchedule;
        this.gameSchedule = gameSchedule;
        this.clock = clock;
        this.scheduleLiveData = new w<>();
        this.disposables = new c.b.b.a_2();
        // Reload the schedule when the given one applies to the current time, otherwise publish it as is
        if (isScheduledToday()) {
            fetchSchedule();
        } else {
            setSchedule(this.gameSchedule);
        }
    }

    public final LiveData<GameSchedule> getSchedule() {
        return this.scheduleLiveData;
    }

    // Disposes pending subscriptions when the view model is cleared
    @Override
    protected void a() {
        super.a();
        this.disposables.a();
    }

    /**
     * Both outcomes end in setSchedule: either a loaded schedule, or null through ScheduleClearer.
     * The subscription is passed along with disposables so that a() can dispose it once the model
     * is cleared.
     */
    private final void fetchSchedule() {
        k_2 request = GameScheduleRequests.subscribeOnBackground(this.getGameSchedule.execute());
        d.d.a.b_2<GameSchedule, u> onSuccess = new ScheduleLoadObserver(this);
        c.b.j.c_2.a(c.b.j.d_2.a(request, null, new ScheduleClearer(this), onSuccess, 1, null), this.disposables);
    }

    private final void setSchedule(GameSchedule it) {
        this.scheduleLiveData.b(it);
    }

    static final class ScheduleClearer extends l implements d.d.a.a_2 {
        @Override
        public Object invoke() {
            clearSchedule();
            return u.a;
        }

        /**
         * Publishing null leaves observers of getSchedule with no schedule, the same value they
         * get when the model is built with a null schedule.
         */
        public final void clearSchedule() {
            model.setSchedule(null);
        }

        final TeaserViewModel model;

        ScheduleClearer(TeaserViewModel model) {
            super(0);
            this.model = model;
        }
    }

    static final class ScheduleLoadObserver extends l implements d.d.a.b_2 {
        @Override
        public Object a(Object o) {
            onScheduleLoaded((GameSchedule) o);
            return u.a;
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
