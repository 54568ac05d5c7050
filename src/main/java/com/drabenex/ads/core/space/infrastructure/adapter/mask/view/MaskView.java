/*
 * Builds a full-screen black overlay holding an "X" close label that starts out invisible, and
 * places it in the activity's content view. attach stores the click callback, builds the overlay,
 * adds it to the content view and then hands control to the presenter. The presenter then calls
 * back registerOnClickListener, showCloseLabel and hideCloseLabel according to timing and
 * lifecycle. Once a listener is registered, a click anywhere on the overlay runs the stored
 * callback. close removes the overlay from the parent it was added to.
 */
package com.drabenex.ads.core.space.infrastructure.adapter.mask.view;

import com.drabenex.ads.core.space.infrastructure.adapter.mask.MaskContract;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drabenex.ads.core.space.domain.DelayedTask;
import com.drabenex.ads.core.space.infrastructure.OldDefaultDelayedTaskHandler;
import com.drabenex.ads.core.utils.ActivityLifecycleMonitor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class MaskView implements MaskContract.View {
    private final Activity activity;
    private FrameLayout backgroundMask;
    /**
     * Stays null until attachMaskTo runs, so calling close before attach does nothing.
     */
    private Function0<Unit> closeBackgroundMask;
    private TextView closeLabel;
    private Function0<Unit> onClickCallback;
    private final MaskContract.Presenter presenter;

    public MaskView(DelayedTask task, Activity activity, long minShowTimeInMillis) {
        Intrinsics.checkParameterIsNotNull(task, "task");
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        this.activity = activity;
        // The presenter gets its own lifecycle monitor for this activity; that monitor is started
        // only when onViewAttached begins observing.
        this.presenter = new MaskPresenter(this, task, new ActivityLifecycleMonitor(this.activity), minShowTimeInMillis);
    }

    // Default-argument constructor: bit 0 of mask selects the default delayed task handler
    public MaskView(DelayedTask delayedTask, Activity activity, long minShowTimeInMillis, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Other mask bits are ignored; e.g. mask 1 discards delayedTask and uses a new handler,
        // while mask 0 keeps the task that was passed in.
        this((mask & 1) != 0 ? new OldDefaultDelayedTaskHandler() : delayedTask, activity, minShowTimeInMillis);
    }

    /**
     * Must run before the mask is added in attach, because it creates backgroundMask.
     * closeBackgroundMask captures this parent, so close removes the mask from the same group it
     * was added to.
     */
    private final void attachMaskTo(final ViewGroup viewGroup) {
        this.backgroundMask = new FrameLayout(this.activity);
        FrameLayout frameLayout = this.backgroundMask;
        if (frameLayout != null) {
            frameLayout.setBackgroundColor(Color.BLACK);
            this.closeBackgroundMask = new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    viewGroup.removeView(MaskView.this.backgroundMask);
                    return Unit.INSTANCE;
                }
            };
            // The label is the overlay's only child and stays INVISIBLE until the presenter calls
            // showCloseLabel.
            frameLayout.addView(this.closeLabel = createCloseLabel());
            TextView textView = this.closeLabel;
            if (textView != null) {
                textView.setVisibility(View.INVISIBLE);
                return;
            }
            return;
        }
        // Reached only if backgroundMask were null, which cannot happen here because it was
        // assigned a new FrameLayout just above.
        Intrinsics.throwNpe();
        throw null;
    }

    private final TextView createCloseLabel() {
        TextView textView = new TextView(this.activity);
        textView.setGravity(Gravity.END);
        textView.setText("X");
        Resources resources = textView.getResources();
        Intrinsics.checkParameterIsNotNull(resources, "resources");
        // Converts 25 dp to pixels for the padding on every side; e.g. at a display density of 2.0
        // this gives 50 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25.0f, resources.getDisplayMetrics());
        // The text size is given in dp directly, so it does not scale with the user's font-size
        // setting the way sp would.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25.0f);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(Color.WHITE);
        return textView;
    }

    private final ViewGroup findContentView() {
        return (ViewGroup) this.activity.findViewById(android.R.id.content);
    }

    @Override
    public void attach(Function0<Unit> onClickCallback) {
        Intrinsics.checkParameterIsNotNull(onClickCallback, "onClickCallback");
        this.onClickCallback = onClickCallback;
        ViewGroup rootView = findContentView();
        // Throws if the content view lookup returned null, so the overlay is never added to a
        // missing parent.
        Intrinsics.checkExpressionValueIsNotNull(rootView, "this");
        attachMaskTo(rootView);
        // MATCH_PARENT in both dimensions makes the overlay fill the content view, and because it
        // is added last it is drawn above the existing children.
        rootView.addView(this.backgroundMask, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // This must come after the overlay is in the hierarchy, because the presenter may register
        // the click listener on backgroundMask synchronously.
        this.presenter.onViewAttached();
    }

    @Override
    public void close() {
        Function0<Unit> closeMask = this.closeBackgroundMask;
        if (closeMask != null) {
            closeMask.invoke();
        }
    }

    @Override
    public void hideCloseLabel() {
        TextView textView = this.closeLabel;
        if (textView != null) {
            textView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void registerOnClickListener() {
        // Before attach there is no overlay, so the call is a no-op.
        if (this.backgroundMask != null) {
            FrameLayout frameLayout = this.backgroundMask;
            if (frameLayout != null) {
                frameLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // The callback is read when the click happens rather than when the
                        // listener is created, so it uses whatever attach stored most recently.
                        Function0 onClickCallback = MaskView.this.onClickCallback;
                        if (onClickCallback != null) {
                            onClickCallback.invoke();
                        }
                    }
                });
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    @Override
    public void showCloseLabel() {
        TextView textView = this.closeLabel;
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
        }
    }
}
