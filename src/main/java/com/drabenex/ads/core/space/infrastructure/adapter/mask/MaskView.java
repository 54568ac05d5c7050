/*
 * Builds a black mask over the activity's content view with an "X" close label, and drives it
 * through a MaskPresenter that it creates for itself. attach stores the click callback and adds
 * the mask, sized to fill the content view. Only after that does it tell the presenter, which
 * later calls back to make the mask clickable and to show or hide the label. Clicks are only
 * forwarded to the callback. The mask is removed solely through close, which does nothing before
 * attach.
 */
package com.drabenex.ads.core.space.infrastructure.adapter.mask;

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
import com.drabenex.ads.core.space.infrastructure.DefaultDelayedTaskHandler;
import com.drabenex.ads.core.utils.ActivityLifecycleMonitor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class MaskView implements MaskContract.View {
    private final MaskContract.Presenter presenter;
    private final Activity activity;
    private TextView closeLabel;
    private FrameLayout backgroundMask;
    /**
     * Removes the mask from the view it was added to; it stays null until attach, so close is a
     * no-op before then.
     */
    private Function0<Unit> closeBackgroundMask;
    private Function0<Unit> onClickCallback;


    /**
     * Creates the mask and its label and prepares the removal callback, but leaves adding the mask
     * to rootView to attach.
     */
    private final void addBackgroundMask(final ViewGroup rootView) {
        this.backgroundMask = new FrameLayout(this.activity);
        if (this.backgroundMask == null)
            Intrinsics.throwNpe();
        this.backgroundMask.setBackgroundColor(Color.BLACK);
        class RemoveBackgroundMaskTask extends Lambda<Unit> implements Function0<Unit> {
            RemoveBackgroundMaskTask() {
                super(0);
            }

            @Override
            public Unit invoke() {
                invoke2();
                return Unit.INSTANCE;
            }

            public final void invoke2() {
                rootView.removeView(MaskView.this.backgroundMask);
            }
        }

        this.closeBackgroundMask = new RemoveBackgroundMaskTask();
        this.closeLabel = this.createCloseLabel();
        this.backgroundMask.addView(this.closeLabel);
        // The label starts INVISIBLE, keeping its layout space, until the presenter shows it.
        if (this.closeLabel != null)
            this.closeLabel.setVisibility(View.INVISIBLE);
    }

    private final TextView createCloseLabel() {
        int padding;
        TextView closeLabel = new TextView(this.activity);
        closeLabel.setGravity(Gravity.END);
        closeLabel.setText("X");
        Resources resources = closeLabel.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
        // Converts 25 dp to pixels for the current screen density and truncates to int; at density
        // 2.0 this gives 50 px of padding on each side.
        padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25.0F, resources.getDisplayMetrics());
        // The text size is also given in dp, so the "X" scales with screen density but not with
        // the user's font scale setting.
        closeLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25.0F);
        closeLabel.setPadding(padding, padding, padding, padding);
        closeLabel.setTextColor(Color.WHITE);
        return closeLabel;
    }

    private final ViewGroup findContentView() {
        return (ViewGroup) this.activity.findViewById(16908290);
    }

    public void attach(Function0<Unit> onClickCallback) {
        Intrinsics.checkParameterIsNotNull(onClickCallback, "onClickCallback");
        this.onClickCallback = onClickCallback;
        final ViewGroup rootView = this.findContentView();
        Intrinsics.checkExpressionValueIsNotNull(rootView, "this");
        // The mask and label must exist before the presenter is notified below. With a zero
        // minimum the presenter registers the click listener immediately, and
        // registerOnClickListener silently does nothing while backgroundMask is null.
        this.addBackgroundMask(rootView);
        // The mask covers the whole content area.
        rootView.addView(this.backgroundMask, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.presenter.onViewAttached();
    }

    public void close() {
        Function0<Unit> closeMask = this.closeBackgroundMask;
        if (closeMask != null)
            closeMask.invoke();
    }

    public void hideCloseLabel() {
        if (this.closeLabel != null)
            this.closeLabel.setVisibility(View.INVISIBLE);
    }

    /**
     * Only forwards the click; whether the mask closes is left to the callback passed to attach.
     */
    public void registerOnClickListener() {
        if (this.backgroundMask != null) {
            if (this.backgroundMask == null)
                Intrinsics.throwNpe();
            this.backgroundMask.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    Function0<Unit> onClickCallback = MaskView.this.onClickCallback;
                    if (onClickCallback != null)
                        onClickCallback.invoke();
                }
            });
        }
    }

    public void showCloseLabel() {
        if (this.closeLabel != null)
            this.closeLabel.setVisibility(View.VISIBLE);
    }

    /**
     * Creates the presenter with a new ActivityLifecycleMonitor for this activity, so each
     * MaskView observes the lifecycle on its own.
     */
    public MaskView(DelayedTask task, Activity activity, long minShowTimeInMillis) {
        super();
        Intrinsics.checkParameterIsNotNull(task, "task");
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        this.activity = activity;
        this.presenter = new MaskPresenter(this, task, new ActivityLifecycleMonitor(this.activity), minShowTimeInMillis);
    }

    // Bit 0 of defaultsMask selects a DefaultDelayedTaskHandler instead of the given task
    public MaskView(DelayedTask task, Activity activity, long minShowTimeInMillis, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? new DefaultDelayedTaskHandler() : task, activity, minShowTimeInMillis);
    }
}
