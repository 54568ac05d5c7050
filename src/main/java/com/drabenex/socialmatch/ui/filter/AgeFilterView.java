/*
 * Shows an age range filter made of a RangeSeekBar and a text label. Each time the range changes,
 * the label is rewritten as "min - max". No value is stored or exposed, so the label is the only
 * output.
 */
package com.drabenex.socialmatch.ui.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenex.preguntados.R;
import com.drabenex.socialmatch.ui.widgets.rangeseekbar.RangeListener;
import com.drabenex.socialmatch.ui.widgets.rangeseekbar.RangeSeekBar;

public class AgeFilterView extends LinearLayout {

    public AgeFilterView(Context context) {
        super(context);
        init();
    }

    public AgeFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_social_match_age_filter, this, true);
        setOrientation(VERTICAL);

        RangeSeekBar rangeSeekBar = (RangeSeekBar) findViewById(R.id.range);
        // Declared final so the anonymous listener below can capture it.
        final TextView rangeText = (TextView) findViewById(R.id.range_text);

        // Until the first callback arrives, the label keeps whatever text the layout gives it.
        rangeSeekBar.setListener(new RangeListener() {
            @Override
            public void onRangeChanged(float start, float end) {
                // Math.round rounds halves up. For example, start 17.5 and end 30.4 become 18 and
                // 30, so the label reads "18 - 30".
                int minAge = Math.round(start);
                int maxAge = Math.round(end);
                rangeText.setText(minAge + " - " + maxAge);
            }
        });
    }
}
