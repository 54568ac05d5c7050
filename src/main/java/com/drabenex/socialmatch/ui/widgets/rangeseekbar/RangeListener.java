package com.drabenex.socialmatch.ui.widgets.rangeseekbar;

/**
 * Told the values that a RangeSeekBar's two thumbs stand on.
 */
public interface RangeListener {

    void onRangeChanged(float start, float end);
}
