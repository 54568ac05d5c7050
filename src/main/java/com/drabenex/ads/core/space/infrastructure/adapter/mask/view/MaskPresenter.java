/*
 * Decides when the mask becomes clickable and when its close label appears, driving the view
 * through one DelayedTask object and the activity's lifecycle events. onViewAttached first enables
 * clicks, either at once or after minShowTimeInMillis, then starts the monitor and subscribes to
 * it. After that, each pause cancels the task and hides the label. Each resume starts a new
 * countdown that, when it ends, enables clicks and shows the label. The enable-click delay and the
 * show-label delay both run on the same task object, so a pause calls cancel on that object
 * whichever delay was started last.
 */
package com.drabenex.ads.core.space.infrastructure.adapter.mask.view;

import com.drabenex.ads.core.space.infrastructure.adapter.mask.MaskContract;
import com.drabenex.ads.core.space.domain.DelayedTask;
import com.drabenex.ads.core.utils.ActivityLifecycleEvent;
import com.drabenex.ads.core.utils.ActivityLifecycleEventType;
import com.drabenex.ads.core.utils.ActivityLifecycleMonitor;
import com.drabenex.ads.core.utils.Observer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class MaskPresenter implements MaskContract.Presenter {
    private final ActivityLifecycleMonitor activityLifecycleMonitor;
    /**
     * Delay in milliseconds before clicks are enabled and, after each resume, before the close
     * label is shown; zero or less enables clicks immediately on attach.
     */
    private final long minShowTimeInMillis;
    private final MaskContract.View view;
    private final DelayedTask task;

    public MaskPresenter(MaskContract.View view, DelayedTask task,
            ActivityLifecycleMonitor activityLifecycleMonitor, long minShowTimeInMillis) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(task, "task");
        Intrinsics.checkParameterIsNotNull(activityLifecycleMonitor, "activityLifecycleMonitor");
        this.view = view;
        this.task = task;
        this.activityLifecycleMonitor = activityLifecycleMonitor;
        this.minShowTimeInMillis = minShowTimeInMillis;
    }

    private final void observeLifecycle(final long millis) {
        activityLifecycleMonitor.start();
        activityLifecycleMonitor.register(new Observer<ActivityLifecycleEvent>() {
            @Override
            public void notify(ActivityLifecycleEvent event) {
                Intrinsics.checkParameterIsNotNull(event, "event");
                final ActivityLifecycleEventType type = event.getType();
                // Only RESUMED and PAUSED are acted on; all other event types return without
                // effect.
                if (type != ActivityLifecycleEventType.RESUMED) {
                    if (type != ActivityLifecycleEventType.PAUSED) {
                        return;
                    }
                    MaskPresenter.this.cancelTaskAndHideCloseLabel();
                    return;
                }
                // Each resume restarts the full delay rather than the time left; e.g. with 3000
                // ms, pausing after 2 s and resuming shows the label 3 s after the resume.
                MaskPresenter.this.scheduleShowCloseLabelWithDelay(millis);
            }
        });
    }

    private final void cancelTaskAndHideCloseLabel() {
        this.task.cancel();
        this.view.hideCloseLabel();
    }

    private final void enableClickAfterMinShowTime() {
        long millis = this.minShowTimeInMillis;
        // For 0 or a negative value the task is not used and the click listener is registered
        // synchronously, during onViewAttached.
        if (millis > 0) {
            scheduleEnableClick(millis);
        } else {
            this.view.registerOnClickListener();
        }
    }

    private final void scheduleEnableClick(long millis) {
        this.task.start(millis, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                MaskPresenter.this.view.registerOnClickListener();
                return Unit.INSTANCE;
            }
        });
    }

    private final void startLifecycleObserving() {
        observeLifecycle(this.minShowTimeInMillis);
    }

    @Override
    public void onViewAttached() {
        // Click enabling is set up before the monitor is started, so the first countdown is
        // already scheduled before any lifecycle event can be delivered.
        enableClickAfterMinShowTime();
        startLifecycleObserving();
    }

    public final void scheduleShowCloseLabelWithDelay(long millis) {
        this.task.start(millis, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // The listener is registered again here so that clicks still work if a pause
                // cancelled the earlier enable-click delay.
                MaskPresenter.this.view.registerOnClickListener();
                MaskPresenter.this.view.showCloseLabel();
                return Unit.INSTANCE;
            }
        });
    }
}
