/*
 * Implements Mask by launching MaskActivity from a host activity and linking to it through two
 * channels. attach sets the display subject to true before starting the activity, then subscribes
 * to the dismiss event. detach sets the subject to false, which makes the mask's presenter close
 * the activity, and unsubscribes. When the mask publishes a user tap on the dismiss event, notify
 * runs the callback given to attach.
 */
package com.drabenex.ads.core.space.infrastructure.adapter.mask.activity;

import android.app.Activity;
import android.content.Intent;

import com.drabenex.ads.core.space.infrastructure.adapter.mask.Mask;
import com.drabenex.ads.core.space.infrastructure.adapter.mask.activity.events.PublishSubject;
import com.drabenex.ads.core.utils.ObservableSupport;
import com.drabenex.ads.core.utils.Observer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class MaskActivityFacade implements Mask, Observer<Unit> {
    private final Activity activity;
    private final ObservableSupport<Unit> dismissMaskEvent;
    private final PublishSubject<Boolean> displayMaskSubject;
    private final long minShowTimeInMillis;
    private Function0<Unit> onClickCallback;

    public MaskActivityFacade(Activity activity, long minShowTimeInMillis, ObservableSupport<Unit> dismissMaskEvent, PublishSubject<Boolean> displayMaskSubject) {
        Intrinsics.checkParameterIsNotNull((Object) activity, "activity");
        Intrinsics.checkParameterIsNotNull((Object) dismissMaskEvent, "dismissMaskEvent");
        Intrinsics.checkParameterIsNotNull((Object) displayMaskSubject, "displayMaskSubject");
        this.activity = activity;
        this.minShowTimeInMillis = minShowTimeInMillis;
        this.dismissMaskEvent = dismissMaskEvent;
        this.displayMaskSubject = displayMaskSubject;
    }

    @Override
    public void attach(Function0<Unit> onClickCallback) {
        Intrinsics.checkParameterIsNotNull((Object) onClickCallback, "onClickCallback");
        this.onClickCallback = onClickCallback;
        Intent start = MaskActivity.Companion.getStartIntent(this.activity, this.minShowTimeInMillis);
        // Must be true before the activity starts, because MaskActivityPresenter reads it on
        // creation and closes immediately if it is false.
        this.displayMaskSubject.setValue(true);
        this.activity.startActivity(start);
        this.activity.overridePendingTransition(0, 0);
        // Subscribed last, so a dismiss event published before this line does not reach this
        // facade.
        this.dismissMaskEvent.addObserver(this);
    }

    @Override
    public void detach() {
        this.displayMaskSubject.setValue(false);
        // The stored callback is kept after detach, and a later attach replaces it.
        this.dismissMaskEvent.removeObserver(this);
    }

    public final ObservableSupport<Unit> getDismissMaskEvent() {
        return this.dismissMaskEvent;
    }

    public final PublishSubject<Boolean> getDisplayMaskSubject() {
        return this.displayMaskSubject;
    }

    @Override
    public void notify(Unit event) {
        Intrinsics.checkParameterIsNotNull((Object) event, "event");
        Function0<Unit> callback = this.onClickCallback;
        if (callback != null) {
            callback.invoke();
        } else {
            // Calling notify before any attach has no callback to run, so it throws
            // UninitializedPropertyAccessException.
            Intrinsics.throwUninitializedPropertyAccessException("onClickCallback");
            throw null;
        }
    }
}
