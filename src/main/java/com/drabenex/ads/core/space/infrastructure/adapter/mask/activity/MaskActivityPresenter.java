/*
 * Drives MaskActivity's view through the contract. On creation it closes immediately unless the
 * display subject currently holds true; otherwise it subscribes to the subject and asks the view
 * to build its layout. resume starts a delayed task that reveals the close button after
 * timerLength ms, and pause cancels that task and hides the button. A user tap closes nothing
 * itself: it publishes on the dismiss event, and this presenter closes the view only when the
 * subject later turns false. destroy unsubscribes and cancels the timer.
 */
package com.drabenex.ads.core.space.infrastructure.adapter.mask.activity;

import com.drabenex.ads.core.space.domain.DelayedTask;
import com.drabenex.ads.core.space.infrastructure.adapter.mask.activity.events.PublishSubject;
import com.drabenex.ads.core.utils.ObservableSupport;
import com.drabenex.ads.core.utils.Observer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class MaskActivityPresenter implements MaskActivityContract.Presenter {
    private final ObservableSupport<Unit> dismissMaskEvent;
    private final PublishSubject<Boolean> displayMaskSubject;
    // Closes the mask once it is no longer meant to be displayed
    private final Observer<Boolean> displayMaskObserver = new Observer<Boolean>() {
        @Override
        public void notify(Boolean isDisplayed) {
            if (!isDisplayed.booleanValue()) {
                dismissMask();
            }
        }
    };
    private final DelayedTask timerDelayedTask;
    private final long timerLength;
    private final MaskActivityContract.View view;

    public MaskActivityPresenter(MaskActivityContract.View view, PublishSubject<Boolean> displayMaskSubject, DelayedTask timerDelayedTask, long timerLength, ObservableSupport<Unit> dismissMaskEvent) {
        Intrinsics.checkParameterIsNotNull((Object) view, "view");
        Intrinsics.checkParameterIsNotNull((Object) displayMaskSubject, "displayMaskSubject");
        Intrinsics.checkParameterIsNotNull((Object) timerDelayedTask, "timerDelayedTask");
        Intrinsics.checkParameterIsNotNull((Object) dismissMaskEvent, "dismissMaskEvent");
        this.view = view;
        this.displayMaskSubject = displayMaskSubject;
        this.timerDelayedTask = timerDelayedTask;
        this.timerLength = timerLength;
        this.dismissMaskEvent = dismissMaskEvent;
    }

    private final void cancelTimer() {
        this.timerDelayedTask.cancel();
    }

    private final void dismissMask() {
        this.view.closeMask();
    }

    private final void notifyDismissMask() {
        this.dismissMaskEvent.notify(Unit.INSTANCE);
    }

    private final void hideCloseButtonView() {
        this.view.hideCloseButton();
    }

    private final void initializeMaskView() {
        // Subscribes before the view is built, so any false value published from this point on
        // closes the mask.
        observeDisplayMask();
        this.view.initializeView();
    }

    private final void showCloseButtonView() {
        this.view.showCloseButton();
    }

    private final boolean isMaskDisplayed() {
        return this.displayMaskSubject.getCurrentValue().booleanValue();
    }

    private final void startTimer(Function0<Unit> onFinished) {
        this.timerDelayedTask.start(this.timerLength, onFinished);
    }

    private final void observeDisplayMask() {
        this.displayMaskSubject.addObserver(this.displayMaskObserver);
    }

    private final void unobserveDisplayMask() {
        this.displayMaskSubject.removeObserver(this.displayMaskObserver);
    }

    @Override
    public void destroy() {
        // The subject comes from a getter outside the activity, so without this removal the
        // observer would stay registered after the activity is destroyed.
        unobserveDisplayMask();
        cancelTimer();
    }

    @Override
    public void onActivityCreated() {
        if (isMaskDisplayed()) {
            initializeMaskView();
        } else {
            dismissMask();
        }
    }

    @Override
    public void onUserTap() {
        // Observers of the dismiss event react to the tap. The mask stays open until something
        // sets the display subject to false.
        notifyDismissMask();
    }

    @Override
    public void pause() {
        cancelTimer();
        // The button is hidden as well as the timer being cancelled, so it never stays visible
        // without focus. resume then restarts the full delay.
        hideCloseButtonView();
    }

    @Override
    public void resume() {
        // Wraps showCloseButtonView as a Function0, so the delayed task can call it when the timer
        // ends.
        final class ShowCloseButtonAction extends Lambda implements Function0 {
            ShowCloseButtonAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                showCloseButtonView();
                return Unit.INSTANCE;
            }
        }
        startTimer(new ShowCloseButtonAction());
    }
}
