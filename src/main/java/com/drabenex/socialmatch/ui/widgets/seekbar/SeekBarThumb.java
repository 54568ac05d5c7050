/*
 * Image view holding the seek bar's thumb state: a float value, fractional during drags and whole
 * after release, and a draw scale that SeekBar applies in drawThumb. Both start at neutral values,
 * 0 and 1, and nothing here limits them.
 */
package com.drabenex.socialmatch.ui.widgets.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SeekBarThumb extends ImageView {

    private float scaleMultiplier = 1;
    protected float value;

    public SeekBarThumb(Context context) {
        super(context);
        resetValue();
    }

    public SeekBarThumb(Context context, AttributeSet attrs) {
        super(context, attrs);
        resetValue();
    }

    private void resetValue() {
        setValue(0);
    }

    public void setScaleMultiplier(float scaleMultiplier) {
        this.scaleMultiplier = scaleMultiplier;
    }

    public float getScaleMultiplier() {
        return scaleMultiplier;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }
}
