/*
 * Shows a single number: the constructor inflates the layout into this linear layout, and
 * showProgress writes the value as decimal text into its progress_value_text child, which is
 * looked up anew on each call.
 */
package com.drabenex.preguntados.stackchallenge.v2.presentation.progress.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenex.preguntados.R;

public final class ProgressView extends LinearLayout {

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_stack_challenge_progress, this);
    }

    public final void showProgress(int progress) {
        TextView progressText = getProgressText();
        // String.valueOf avoids the setText(int) overload, which would treat the number as a
        // string resource id.
        progressText.setText(String.valueOf(progress));
    }

    private TextView getProgressText() {
        return findViewById(R.id.progress_value_text);
    }
}
