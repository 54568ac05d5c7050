/*
 * Image view that carries a float position in the range bar's value units; it starts at 0, and
 * RangeSeekBar sets it, reads it and draws the view itself.
 */
package com.drabenex.socialmatch.ui.widgets.rangeseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RangeSeekBarThumb extends ImageView
{

    private float value;

    public RangeSeekBarThumb( Context context )
    {
        super( context );
        resetValue();
    }

    public RangeSeekBarThumb( Context context, AttributeSet attrs )
    {
        super( context, attrs );
        resetValue();
    }

    private void resetValue()
    {
        setValue( 0 );
    }

    /**
     * The value is stored without bounds checks; RangeSeekBar checks positions before calling
     * this.
     */
    public void setValue( float value )
    {
        this.value = value;
    }

    public float getValue()
    {
        return value;
    }


}
