/*
 * Shows a three-step distance filter. The SeekBar value selects a label of city, country or world.
 * The last reported value is kept in selectedOption for getSelectedDistanceOption, and
 * setSelectedDistanceOption passes values back to the bar.
 */
package com.drabenex.socialmatch.ui.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenex.preguntados.R;
import com.drabenex.socialmatch.ui.widgets.seekbar.OnValueSelectedListener;
import com.drabenex.socialmatch.ui.widgets.seekbar.SeekBar;

public class DistanceFilter extends LinearLayout {

    private SeekBar seekBar;
    /**
     * Written only by the seek bar listener, so it changes only when the bar reports a value.
     */
    int selectedOption;

    public DistanceFilter(Context context) {
        super(context);
        init();
    }

    public DistanceFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_social_match_distance_filter, this, true);
        setOrientation(VERTICAL);

        seekBar = (SeekBar) findViewById(R.id.seekbar);
        final TextView text = (TextView) findViewById(R.id.text);

        seekBar.setOnValueSelectedListener(new OnValueSelectedListener() {
            @Override
            public void onValueSelected(int value) {
                selectedOption = value;
                text.setText(labelFor(selectedOption));
            }
        });
        // The listener is registered before this initial call, so any callback this call produces
        // already updates both the label and selectedOption.
        seekBar.setValue(0);
    }

    /**
     * Returns a string resource id that setText resolves. 0 gives city, 1 gives country, and any
     * other value, such as 2, 5 or -1, gives world.
     */
    final int labelFor(int location) {
        switch (location) {
            case 0:
                return R.string.city;
            case 1:
                return R.string.country;
            default:
                return R.string.world;
        }
    }

    public int getSelectedDistanceOption() {
        return selectedOption;
    }

    public void setSelectedDistanceOption(int option) {
        // Goes through the bar rather than the field, so selectedOption changes only through the
        // listener.
        seekBar.setValue(option);
    }
}
