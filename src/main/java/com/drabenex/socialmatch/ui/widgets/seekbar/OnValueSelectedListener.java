package com.drabenex.socialmatch.ui.widgets.seekbar;

/**
 * Told the option that a SeekBar's thumb stands on (0 to the option count less one).
 */
public interface OnValueSelectedListener {

    void onValueSelected(int value);
}
