/*
 * Compound view that inflates the piggy pill layout into itself and passes a progress value to its
 * ProgressBar, first raising small positive values. The constructor looks up both child views once
 * and keeps them in final fields. A lazily built map from id to view also offers cached lookups.
 */
package com.drabenex.dashboard.presentation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.dashboard.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class PiggyPill extends ConstraintLayout {

    private final ImageView piggyImage;
    private final ProgressBar progressBar;
    private HashMap _$_findViewCache;
    private int progress;

    public final int getProgress() {
        return this.progress;
    }

    /**
     * Values from 1 to 10 are raised to 10, so 3 shows as 10 and 0 stays empty. Negatives and
     * values above 10 pass through unchanged, so 47 stays 47. The field and the bar always receive
     * the same value.
     */
    public final void setProgress(int value) {
        if (value == 0) {
            value = 0;
        } else if ((value >= 1) && (10 >= value)) {
            value = 10;
        }

        this.progress = value;
        this.progressBar.setProgress(progress);
    }

    public PiggyPill(Context context) {
        this(context, null, 0);
    }

    public PiggyPill(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public PiggyPill(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Inflation must come first, because the lookups below search this view's children and
        // would find nothing before it.
        inflate(context, R.layout.view_piggy_pill, this);
        View findViewById = findViewById(R.id.piggy);
        Intrinsics.checkExpressionValueIsNotNull((Object) findViewById, "findViewById(R.id.piggy)");
        this.piggyImage = (ImageView)findViewById;
        View findViewById2;
        findViewById2 = this.findViewById(R.id.progress_bar);
        Intrinsics.checkExpressionValueIsNotNull((Object)findViewById2, "findViewById(R.id.progress_bar)");
        this.progressBar = (ProgressBar)findViewById2;
        this.progress = 0;
    }

    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // A null result is stored as null, so a missing id is searched again on every call.
        View view = (View) this._$_findViewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(i, view);
        }
        return view;
    }

    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null)
            this._$_findViewCache.clear();
    }
}
