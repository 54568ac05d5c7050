/*
 * Covers an activity's content with a full-size opaque layer that holds a hidden X label, and
 * implements the MaskContract.View operations for a MaskPresenter built in the constructor. attach
 * builds the layer, adds it to the content frame and then notifies the presenter.
 * registerOnClickListener, showCloseLabel, hideCloseLabel and close all act on fields that attach
 * sets, so each does nothing if it is called before attach.
 */
package com.drabenex.ads.core.infrastructure;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drabenex.ads.core.utils.ActivityLifecycleMonitor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MaskView implements MaskContract.View {

    private final Activity activity;
    private final MaskContract.Presenter presenter;

    private FrameLayout backgroundMask;
    private TextView closeLabel;
    private Function0<Unit> closeBackgroundMask;
    /**
     * Kept from attach and read at click time, so a later attach replaces the handler that an
     * existing listener calls.
     */
    private Function0<Unit> onClickCallback;

    public MaskView(DelayedTask task,
                    Activity activity,
                    Function0<Boolean> isSmartCloseButtonEnabled,
                    long closeDelay) {
        Intrinsics.checkParameterIsNotNull(task, "task");
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(isSmartCloseButtonEnabled, "isSmartCloseButtonEnabled");
        this.activity = activity;
        this.presenter = new MaskPresenter(this, task, new ActivityLifecycleMonitor(this.activity), isSmartCloseButtonEnabled, closeDelay);

    }

    // Falls back to the default delayed task handler when bit 0 of the mask is set.
    public MaskView(DelayedTask task,
                    Activity activity,
                    Function0<Boolean> isSmartCloseButtonEnabled,
                    long closeDelay,
                    int mask,
                    DefaultConstructorMarker marker) {
        // Only bit 0 is tested: mask 3 discards task just as mask 1 does, mask 2 keeps it, and
        // marker is never read.
        this((mask & 1) != 0 ? new DefaultDelayedTaskHandler() : task, activity, isSmartCloseButtonEnabled, closeDelay);
    }


    private final ViewGroup getRootView() {
        // android.R.id.content is the container of the activity's content view; the cast and the
        // addView in attach both need it to be a ViewGroup.
        return (ViewGroup)this.activity.findViewById(android.R.id.content);
    }

    /**
     * Each call builds a new FrameLayout and a new close closure, overwriting the previous ones;
     * the label is the mask's only child and starts INVISIBLE.
     */
    private final void setupBackgroundMask(final ViewGroup rootView) {
        this.backgroundMask = new FrameLayout(this.activity);
        FrameLayout mask = this.backgroundMask;
        if (this.backgroundMask == null) {
            Intrinsics.throwNpe();
        }

        // Opaque black, so nothing underneath shows through.
        mask.setBackgroundColor(Color.BLACK);
        // The closure keeps rootView but reads backgroundMask only when invoked, so close removes
        // whatever mask the field holds at that moment.
        this.closeBackgroundMask = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                this.removeMask();
                return Unit.INSTANCE;
            }

            public final void removeMask() {
                rootView.removeView(MaskView.this.backgroundMask);
            }
        };
        this.closeLabel = this.createCloseLabel();
        mask = this.backgroundMask;
        // FrameLayout gives a child match_parent params by default, so with Gravity.END the X sits
        // at the top end corner of the mask.
        mask.addView(this.closeLabel);
        TextView label = this.closeLabel;
        if (label != null) {
            label.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void attach(Function0<Unit> onClickCallback) {
        Intrinsics.checkParameterIsNotNull(onClickCallback, "onClickCallback");
        this.onClickCallback = onClickCallback;
        ViewGroup rootView = this.getRootView();
        this.setupBackgroundMask(rootView);
        // MATCH_PARENT in both dimensions covers the whole content area, and as the last child
        // added the mask is drawn over the existing content.
        rootView.addView(this.backgroundMask, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Runs only after the mask and label exist, so presenter calls made from here on find them
        // set.
        this.presenter.onViewAttached();

    }

    @Override
    public void close() {
        // Before attach the closure is null and nothing happens; it is not cleared afterwards, so
        // a second close tries to remove the same view again.
        Function0<Unit> closeMask = this.closeBackgroundMask;
        if (this.closeBackgroundMask != null) {
            Unit result = closeMask.invoke();
        }

    }

    @Override
    public void registerOnClickListener() {

        if (this.backgroundMask != null) {
            FrameLayout mask = this.backgroundMask;
            if (this.backgroundMask == null) {
                Intrinsics.throwNpe();
            }

            // Setting a listener makes the mask clickable, so from then on the mask consumes taps
            // instead of letting them reach views underneath.
            mask.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Function0<Unit> callback = MaskView.this.onClickCallback;
                    if (MaskView.this.onClickCallback != null) {
                        Unit result = callback.invoke();
                    }

                }
            });
        }

    }

    @Override
    public void showCloseLabel() {
        TextView label = this.closeLabel;
        if (this.closeLabel != null) {
            label.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void hideCloseLabel() {
        TextView label = this.closeLabel;
        if (this.closeLabel != null) {
            label.setVisibility(View.INVISIBLE);
        }

    }

    private final TextView createCloseLabel() {
        TextView label = new TextView(this.activity);
        label.setGravity(Gravity.END);
        label.setText("X");
        Intrinsics.checkExpressionValueIsNotNull(label.getResources(), "resources");
        // 25 dp converted to pixels and truncated by the cast: density 2.0 gives 50, and density
        // 1.5 gives 37.5, which becomes 37.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25.0F, label.getResources().getDisplayMetrics());
        // The unit is dp, so the X ignores the user's font scale setting.
        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25.0F);
        // Equal padding keeps the X 25 dp in from the mask's top and end edges.
        label.setPadding(padding, padding, padding, padding);
        label.setTextColor(Color.WHITE);
        return label;
    }
}
