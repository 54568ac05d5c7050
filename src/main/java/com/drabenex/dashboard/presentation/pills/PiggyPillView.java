/*
 * A pill view that inflates its own layout into itself, keeps the piggy image and progress bar
 * found there, and mirrors an integer progress into that bar. Every constructor funnels into the
 * three-argument one, so inflation and the child lookups run once per instance.
 */
package com.drabenex.dashboard.presentation.pills;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.drabenex.dashboard.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PiggyPillView extends PillView {
    private final ImageView piggyImage;
    private final ProgressBar progressBar;
    private int progress;

    public PiggyPillView(@NotNull Context context) {
        this(context, null);
    }

    public PiggyPillView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Bit 2 of mask drops attrs and bit 4 drops defStyleAttr, as Kotlin callers' defaults do.
     */
    public PiggyPillView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public PiggyPillView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates into this view itself, so the ids below are searched among its new children;
        // the lookups must come after this call or the null checks would fail.
        inflate(context, R.layout.view_piggy_pill, this);
        View findViewById = findViewById(R.id.piggy);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.piggy)");
        piggyImage = (ImageView) findViewById;
        View findViewById2 = findViewById(R.id.progress_bar);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.progress_bar)");
        progressBar = (ProgressBar) findViewById2;
    }

    public final int getProgress() {
        return this.progress;
    }

    public final void setProgress(int value) {
        int i = 0;
        // Small non-zero progress (1..10) is shown as 10 so it stays visible
        if (value != 0) {
            // Negative values skip the bump and are stored as given; values above 10 are kept, so
            // 42 stays 42.
            if (value >= 0) {
                if (10 >= value) {
                    value = 10;
                }
            }
            i = value;
        }
        // The adjusted value is stored, not the caller's, so getProgress returns 10 after
        // setProgress(3).
        this.progress = i;
        this.progressBar.setProgress(this.progress);
    }
}
