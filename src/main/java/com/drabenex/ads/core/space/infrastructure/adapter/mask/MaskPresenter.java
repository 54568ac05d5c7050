/*
 * Decides when the mask becomes clickable and when its close label appears. Once the view reports
 * it is attached, the presenter either registers the click listener at once or after
 * minShowTimeInMillis, then starts watching activity lifecycle events. Each resume schedules the
 * close label after that same delay, and each pause cancels the task and hides the label. Both
 * timers run through the one DelayedTask, so the pause path calls cancel on the task that also
 * carries the click registration.
 */
package com.drabenex.ads.core.space.infrastructure.adapter.mask;

import com.drabenex.ads.core.space.domain.DelayedTask;
import com.drabenex.ads.core.utils.ActivityLifecycleEvent;
import com.drabenex.ads.core.utils.ActivityLifecycleEventType;
import com.drabenex.ads.core.utils.ActivityLifecycleMonitor;
import com.drabenex.ads.core.utils.Observer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class MaskPresenter implements MaskContract.Presenter {

    private final MaskContract.View view;
    private final DelayedTask task;
    private final ActivityLifecycleMonitor activityLifecycleMonitor;
    private final long minShowTimeInMillis;
    /**
     * Set once the view's click listener is registered and never cleared, so the label task can
     * skip a second registration.
     */
    private boolean clickListenerRegistered;


    public MaskPresenter(MaskContract.View view, DelayedTask task, ActivityLifecycleMonitor activityLifecycleMonitor, long minShowTimeInMillis) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(task, "task");
        Intrinsics.checkParameterIsNotNull(activityLifecycleMonitor, "activityLifecycleMonitor");
        this.view = view;
        this.task = task;
        this.activityLifecycleMonitor = activityLifecycleMonitor;
        this.minShowTimeInMillis = minShowTimeInMillis;
    }

    /**
     * Starts the monitor and registers an observer: RESUMED schedules the close label, PAUSED
     * cancels it, and any other event type is ignored.
     */
    private final void observeLifecycle(final long millis) {
        activityLifecycleMonitor.start();
        activityLifecycleMonitor.register(new Observer<ActivityLifecycleEvent>() {
            public void notify(final ActivityLifecycleEvent event) {
                Intrinsics.checkParameterIsNotNull(event, "event");
                ActivityLifecycleEventType type = event.getType();
                switch (type) {
                    case RESUMED:
                        MaskPresenter.this.scheduleShowCloseLabelWithDelay(millis);
                        return;
                    case PAUSED:
                        MaskPresenter.this.cancelCloseLabelTimer();
                        return;
                    default:
                        return;
                }
            }
        });
    }

    private final void registerClickListenerAfterMinTime() {
        // A positive minimum delays clickability; zero or a negative value makes the mask
        // clickable right away. With 3000, registration is scheduled three seconds after attach.
        if (minShowTimeInMillis > 0L)
            scheduleClickListenerRegistration(minShowTimeInMillis);
        else
            registerClickListener();
    }

    private void registerClickListener() {
        this.clickListenerRegistered = true;
        this.view.registerOnClickListener();
    }

    private final void startLifecycleObservation() {
        observeLifecycle(minShowTimeInMillis);
    }

    public void onViewAttached() {
        this.registerClickListenerAfterMinTime();
        this.startLifecycleObservation();
    }

    /**
     * With a 3000 ms minimum, a resume schedules the label for 3000 ms; a pause at 1000 ms cancels
     * it and hides the label, and the next resume starts a fresh 3000 ms wait.
     */
    public final void scheduleShowCloseLabelWithDelay(long delayInMillis) {
        class ShowCloseLabelTask extends Lambda<Unit> implements Function0<Unit> {
            ShowCloseLabelTask() {
                super(0);
            }

            @Override
            public Unit invoke() {
                invoke2();
                return Unit.INSTANCE;
            }

            public final void invoke2() {
                // The pause path cancels the same task that may hold the pending click
                // registration, so the label task registers the listener itself while the flag is
                // still false; a shown label therefore always comes with a clickable mask.
                if (!MaskPresenter.this.clickListenerRegistered)
                    MaskPresenter.this.registerClickListener();
                MaskPresenter.this.view.showCloseLabel();
            }
        }

        task.start(delayInMillis, new ShowCloseLabelTask());
    }

    private final void cancelCloseLabelTimer() {
        this.task.cancel();
        this.view.hideCloseLabel();
    }

    private final void scheduleClickListenerRegistration(long delayInMillis) {
        class RegisterClickListenerTask extends Lambda<Unit> implements Function0<Unit> {
            RegisterClickListenerTask() {
                super(0);
            }

            @Override
            public Unit invoke() {
                invoke2();
                return Unit.INSTANCE;
            }

            public final void invoke2() {
                MaskPresenter.this.registerClickListener();
            }
        }

        task.start(delayInMillis, new RegisterClickListenerTask());
    }
}
