/*
 * Draws a single-thumb bar that snaps to one of optionCount evenly spaced choices, numbered from
 * 0. The thumb holds a float value, so it follows the finger between stops; on release the value
 * is rounded and reported to OnValueSelectedListener. getThumbX and pixelToValue convert between
 * values and pixels across the width minus one thumb width of padding per side. onDraw passes the
 * thumb position to SeekBarTrack, then dispatchDraw paints the thumb on top, scaled by its
 * multiplier.
 */
package com.drabenex.socialmatch.ui.widgets.seekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.drabenex.preguntados.R;
import com.drabenex.utils.DisplayUtils;

public class SeekBar extends RelativeLayout {

    private float activeScale;
    private float normalScale;
    private float thumbPadding;

    private int optionCount;

    private SeekBarThumb thumb;

    private SeekBarTrack track;
    private OnValueSelectedListener listener;

    public SeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.SeekBar, 0, 0);

        float thumbWidth = typedArray.getDimension(R.styleable.SeekBar_thumb_width, DisplayUtils.dpToPx(getContext(), 26));
        float thumbHeight = typedArray.getDimension(R.styleable.SeekBar_thumb_height, DisplayUtils.dpToPx(getContext(), 26));
        float backgroundHeight = typedArray.getDimension(R.styleable.SeekBar_background_height, DisplayUtils.dpToPx(getContext(), 20));
        int selectedColor = typedArray.getColor(R.styleable.SeekBar_selected_color, getResources().getColor(R.color.white));
        int notSelectedColor = typedArray.getColor(R.styleable.SeekBar_not_selected_color, getResources().getColor(R.color.grayLight));
        Drawable drawable = typedArray.getDrawable(R.styleable.SeekBar_thumb_drawable);
        // The option count comes from the options_number attribute and is 3 if the attribute is
        // absent.
        int optionsNumber = typedArray.getColor(R.styleable.SeekBar_options_number, 3);

        typedArray.recycle();

        initialize((int) thumbWidth, (int) thumbHeight, (int) backgroundHeight, selectedColor, notSelectedColor, drawable, optionsNumber);
    }

    public SeekBar(Context context,
                   float thumbWidth,
                   float thumbHeight,
                   int backgroundHeight,
                   int selectedColor,
                   int notSelectedColor,
                   Drawable drawable,
                   int options) {
        super(context);

        initialize((int) thumbWidth, (int) thumbHeight, backgroundHeight, selectedColor, notSelectedColor, drawable, options);
    }

    private void requestParentNoIntercept() {
        if (getParent() != null)
            getParent().requestDisallowInterceptTouchEvent(true);
    }

    /**
     * Maps a value to the thumb center: with 3 options on a 500 px view and 26 px padding, value 1
     * gives 448 / 2 + 26 = 250. Only the exact end values 0 and optionCount - 1 are shifted inward
     * by the track's edge offset, so the shift appears when the thumb lands on an end stop, not at
     * fractional values near it.
     */
    private float getThumbX(SeekBarThumb thumb) {
        float x = (thumb.getValue() * (getWidth() - thumbPadding * 2) / (optionCount - 1)) + thumbPadding;

        if (thumb.getValue() == 0) {
            x += track.getEdgeOffset();
        } else if (thumb.getValue() == optionCount - 1) {
            x -= track.getEdgeOffset();
        }

        return x;
    }

    /**
     * Inverse mapping without the edge offset: x 200 on that view gives 174 * 2 / 448, about 0.78,
     * which rounds to 1 on release.
     */
    private float pixelToValue(float x) {
        return ((x - thumbPadding) * (optionCount - 1) / (getWidth() - thumbPadding * 2));
    }

    /**
     * The height allows for the thumb as enlarged by activeScale, so initialize must set
     * activeScale before calling this.
     */
    private void updateMinHeight(int thumbHeight, int backgroundHeight) {
        setMinimumHeight(Math.round(Math.max(thumbHeight * activeScale, backgroundHeight)) + getResources().getDimensionPixelSize(R.dimen.distance_24dp));
    }

    private void initialize(int thumbWidth,
                            int thumbHeight,
                            int backgroundHeight,
                            int selectedColor,
                            int notSelectedColor,
                            Drawable thumbDrawable,
                            int optionCount) {

        TypedValue value = new TypedValue();
        getResources().getValue(R.dimen.seek_bar_thumb_scale_multiplier_factor, value, true);
        activeScale = value.getFloat();
        normalScale = 1 / activeScale;

        this.optionCount = optionCount;
        // The thumb starts on the first option.
        thumb = createThumb(thumbDrawable, thumbWidth, thumbHeight);
        thumb.setValue(0);

        thumbPadding = thumbWidth;

        // The track also gets the thumb width and option count, matching the padding and stops
        // used here.
        track = new SeekBarTrack(backgroundHeight, selectedColor, notSelectedColor, thumbWidth, optionCount);

        updateMinHeight(thumbHeight, backgroundHeight);
        setClickable(true);
        setWillNotDraw(false);
        invalidate();
    }

    /**
     * The thumb is laid out by hand instead of being added as a child, so it has a size when
     * dispatchDraw draws it.
     */
    private SeekBarThumb createThumb(Drawable thumbDrawable, int thumbWidth, int thumbHeight) {
        SeekBarThumb thumb = new SeekBarThumb(getContext());
        thumb.setLayoutParams(new FrameLayout.LayoutParams(thumbWidth, thumbHeight));

        thumb.layout(0, 0, thumbWidth, thumbHeight);
        if (thumbDrawable != null)
            thumb.setBackgroundDrawable(thumbDrawable);

        return thumb;
    }

    private void drawThumb(Canvas canvas, SeekBarThumb seekBarThumb) {
        canvas.save();
        canvas.translate(
                getThumbX(seekBarThumb) - (seekBarThumb.getWidth() / 2),
                (getHeight() / 2) - (seekBarThumb.getHeight() / 2)
        );

        // The scale comes from the single thumb field. It is 1 until the first touch, activeScale
        // while held, and its reciprocal after release.
        canvas.scale(
                thumb.getScaleMultiplier(),
                thumb.getScaleMultiplier(),
                thumb.getWidth() / 2,
                thumb.getHeight() / 2
        );

        seekBarThumb.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        drawThumb(canvas, thumb);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        track.update(getWidth(), getHeight(), getThumbX(thumb));

        canvas.save();
        // Track drawing is clipped to the span inside thumbPadding on both sides.
        canvas.clipRect(thumbPadding, 0, getWidth() - thumbPadding, getHeight());
        track.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled())
            return false;

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {

                requestParentNoIntercept();

                // A press inside the stops jumps the thumb straight to the touch point; a press in
                // the padding leaves the thumb where it is.
                float position = pixelToValue(event.getX());
                if ((position >= 0.0f) && (position <= optionCount - 1)) {
                    thumb.setValue(pixelToValue(event.getX()));
                    thumb.setScaleMultiplier(activeScale);
                    invalidate();
                }

                break;
            }
            case MotionEvent.ACTION_UP:
                // Release snaps the thumb to the nearest stop and reports that stop, even when the
                // press started outside the stops.
                thumb.setValue(Math.round(thumb.getValue()));
                if (listener != null)
                    listener.onValueSelected(Math.round(thumb.getValue()));
                thumb.setScaleMultiplier(normalScale);
                invalidate();
                break;

            case MotionEvent.ACTION_MOVE:
                // Each in-range move reports the rounded value, so the listener may receive the
                // same option many times during one drag.
                float position = pixelToValue(event.getX());

                if ((position >= 0.0f) && (position <= optionCount - 1)) {
                    thumb.setValue(position);
                    thumb.setScaleMultiplier(activeScale);

                    if (listener != null)
                        listener.onValueSelected(Math.round(position));

                    invalidate();
                }
        }

        return true;
    }

    public void setOnValueSelectedListener(OnValueSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Values outside 0..optionCount - 1 are ignored. Valid values move the thumb and notify the
     * listener, which setOnValueSelectedListener itself does not do.
     */
    public void setValue(int value) {
        if (value >= 0 && value <= optionCount - 1) {
            thumb.setValue(value);

            if (listener != null)
                listener.onValueSelected(value);

            invalidate();
        }
    }
}
