/*
 * Draws a horizontal two-thumb range picker and lets the user drag either thumb to choose a low
 * and a high bound between minValue and maxValue. Each thumb stores its position as a float value,
 * and getThumbX and valueFromX convert between that value and pixels across the width minus one
 * thumb width of padding on each side. onDraw paints the track between the two thumb positions,
 * then dispatchDraw paints both thumbs on top and enlarges the pressed one. onTouchEvent picks a
 * thumb on press and moves it on drag only while the gap to the other thumb stays at least
 * minRange. After each accepted move it reports both values to the RangeListener.
 */
package com.drabenex.socialmatch.ui.widgets.rangeseekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.drabenex.preguntados.R;
import com.drabenex.utils.DisplayUtils;

public class RangeSeekBar extends RelativeLayout
{

    /**
     * Horizontal inset in pixels on each side of the track, set to the thumb width, so a thumb
     * centered at minValue or maxValue still lies inside the view.
     */
    private float thumbPadding;

    private int maxValue;
    private int minValue;
    /**
     * Smallest allowed gap between the two thumb values; the move checks reject any drag that
     * would bring the thumbs closer than this.
     */
    private int minRange;

    private float thumbWidth;
    private float thumbHeight;

    /**
     * normalScale is set on release and is the reciprocal of activeScale, the enlargement used
     * while a thumb is held, which is read from a dimension resource.
     */
    private float normalScale;
    private float activeScale;
    /**
     * Only pressedThumb is drawn with this scale, so the value has an effect only while a thumb is
     * held.
     */
    private float currentScale = 1.0f;

    private RangeSeekBarThumb leftThumb;
    private RangeSeekBarThumb rightThumb;
    /**
     * The thumb grabbed by the current gesture, or null when none is held.
     */
    private RangeSeekBarThumb pressedThumb;

    private RangeSeekBarTrack track;
    private RangeListener listener;

    public RangeSeekBar( Context context, AttributeSet attrs )
    {
        super( context, attrs );

        // Each attribute falls back to the default given if it is absent, for example 0 to 100 for
        // the values and 26 dp for the thumbs.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes( attrs, R.styleable.RangeSeekBar, 0, 0 );

        minValue = typedArray.getInt( R.styleable.RangeSeekBar_min_value, 0 );
        maxValue = typedArray.getInt( R.styleable.RangeSeekBar_max_value, 100 );
        thumbWidth = typedArray.getDimension( R.styleable.RangeSeekBar_thumb_width, DisplayUtils.dpToPx( getContext(), 26 ) );
        thumbHeight = typedArray.getDimension( R.styleable.RangeSeekBar_thumb_height, DisplayUtils.dpToPx( getContext(), 26 ) );
        float backgroundHeight = typedArray.getDimension( R.styleable.RangeSeekBar_background_height, DisplayUtils.dpToPx( getContext(), 20 ) );
        int selectedColor = typedArray.getColor( R.styleable.RangeSeekBar_selected_color, getResources().getColor( R.color.white ) );
        int notSelectedColor = typedArray.getColor( R.styleable.RangeSeekBar_not_selected_color, getResources().getColor( R.color.grayLight ) );
        Drawable drawable = typedArray.getDrawable( R.styleable.RangeSeekBar_thumb_drawable );
        int minRange = typedArray.getInt( R.styleable.RangeSeekBar_min_range, 5 );
        // A minimum range outside minValue..maxValue falls back to 5; with the defaults 0 and 100,
        // a value of 150 becomes 5. Only this local copy is passed on to initialize.
        minRange = minRange < minValue || minRange > maxValue ? 5 : minRange;

        typedArray.recycle();

        initialize( (int) thumbWidth, (int) thumbHeight, (int) backgroundHeight, selectedColor, notSelectedColor, drawable, minRange );
    }

    public RangeSeekBar( Context context,
                         int min,
                         int max,
                         float thumbWidth,
                         float thumbHeight,
                         int backgroundHeight,
                         int selectedColor,
                         int notSelectedColor,
                         Drawable drawable,
                         int minRange )
    {
        super( context );

        // The bounds are stored before initialize because resetThumbs, called inside it, places
        // the thumbs from them.
        minValue = min;
        maxValue = max;
        initialize( (int) thumbWidth, (int) thumbHeight, backgroundHeight, selectedColor, notSelectedColor, drawable, minRange );
    }

    /**
     * The argument is a value in range units, as produced by valueFromX. The left value must stay
     * at or above minValue and at least minRange below the right thumb; with the right thumb at 75
     * and minRange 5, values up to 70 pass.
     */
    private boolean isLeftValid( float xPosition )
    {
        return xPosition >= minValue && xPosition <= rightThumb.getValue() - minRange;
    }

    /**
     * Dispatches to the check for whichever thumb is being moved; any other thumb fails both
     * checks.
     */
    private boolean isValidPosition( RangeSeekBarThumb thumb, float xPosition )
    {
        return leftThumb.equals( thumb ) && isLeftValid( xPosition )
                || rightThumb.equals( thumb ) && isRightValid( xPosition );
    }

    /**
     * Mirror of isLeftValid: the right value must be at least minRange above the left thumb and at
     * most maxValue.
     */
    private boolean isRightValid( float xPosition )
    {
        return xPosition >= leftThumb.getValue() + minRange && xPosition <= maxValue;
    }

    /**
     * Stops a scrolling parent from taking over the gesture once a press starts here, so
     * horizontal drags keep reaching this view.
     */
    private void requestParentNoIntercept()
    {
        if ( getParent() != null )
            getParent().requestDisallowInterceptTouchEvent( true );
    }

    private void notifyListener()
    {
        if ( listener != null )
            listener.onRangeChanged( leftThumb.getValue(), rightThumb.getValue() );
    }

    /**
     * Reserves the taller of thumb and track, plus 24 dp.
     */
    private void updateMinHeight( int thumbHeight, int backgroundHeight )
    {
        setMinimumHeight( Math.max( thumbHeight, backgroundHeight ) + (int) DisplayUtils.dpToPx( getContext(), 24 ) );
    }

    /**
     * Returns the thumb whose hit area contains x, or null. When both hit areas contain x, the
     * thumb checked first wins, so the order below decides which thumb a shared press grabs.
     */
    private RangeSeekBarThumb getThumbAt( int x )
    {
        RangeSeekBarThumb first;
        RangeSeekBarThumb second;

        // The right thumb is checked first unless it sits at the maximum value
        if ( Math.round( rightThumb.getValue() ) != maxValue )
        {
            first = rightThumb;
            second = leftThumb;
        }
        else
        {
            first = leftThumb;
            second = rightThumb;
        }

        if ( isTouchingThumb( first, x ) )
            return first;
        else if ( isTouchingThumb( second, x ) )
            return second;

        return null;
    }

    /**
     * The hit area runs from the thumb center minus a full thumb width to the center plus half a
     * width. Only x really matters, because y 0 always lies within 0..height when the height is
     * positive.
     */
    private boolean isTouchingThumb( RangeSeekBarThumb thumb, int x )
    {
        return new Rect( (int) getThumbX( thumb ) - thumb.getWidth(), 0, (int) getThumbX( thumb ) + (thumb.getWidth() / 2),
                thumb.getHeight() ).contains( x, 0 );
    }

    /**
     * Maps a value linearly onto the padded width. For example, value 25 in 0..100 on a 500 px
     * view with 26 px padding gives 25 * 448 / 100 + 26 = 138 px, the thumb center.
     */
    private float getThumbX( RangeSeekBarThumb thumb )
    {
        return ( ( thumb.getValue() - minValue ) * ( getWidth() - thumbPadding * 2 ) / ( maxValue - minValue ) ) + thumbPadding;
    }

    /**
     * Inverse of getThumbX: pixel 138 on the same view gives back 25. Pixels inside the padding
     * map below minValue or above maxValue, which the move checks then reject.
     */
    private float valueFromX( float x )
    {
        return ( ( x - thumbPadding ) * ( maxValue - minValue ) / ( getWidth() - thumbPadding * 2 ) ) + minValue;
    }


    private void initialize( int thumbWidth,
                             int thumbHeight,
                             int backgroundHeight,
                             int selectedColor,
                             int notSelectedColor,
                             Drawable thumbDrawable,
                             int minRange )
    {
        // The scale factor is a dimension resource read as a raw float; for a factor of 1.25,
        // normalScale is 0.8.
        TypedValue value = new TypedValue();
        getResources().getValue( R.dimen.seek_bar_thumb_scale_multiplier_factor, value, true );
        activeScale = value.getFloat();
        normalScale = 1 / activeScale;

        this.minRange = minRange;

        // When a drawable is given, both thumbs are handed the same drawable object.
        leftThumb = createThumb( thumbDrawable, thumbWidth, thumbHeight );
        rightThumb = createThumb( thumbDrawable, thumbWidth, thumbHeight );

        this.thumbPadding = thumbWidth;

        track = new RangeSeekBarTrack( backgroundHeight, selectedColor, notSelectedColor );

        updateMinHeight( thumbHeight, backgroundHeight );
        // The thumbs start at one quarter and three quarters of the range.
        resetThumbs();
        // The view must be clickable to receive touches, and setWillNotDraw(false) is needed for
        // this layout's onDraw to run.
        setClickable( true );
        setWillNotDraw( false );
    }

    /**
     * Thumbs are never added as children. Laying them out by hand gives them a size, so getWidth,
     * getHeight and draw work when dispatchDraw paints them directly.
     */
    private RangeSeekBarThumb createThumb( Drawable thumbDrawable, int thumbWidth, int thumbHeight )
    {
        RangeSeekBarThumb thumb = new RangeSeekBarThumb( getContext() );
        thumb.setLayoutParams( new FrameLayout.LayoutParams( thumbWidth, thumbHeight ) );
        thumb.layout( 0, 0, thumbWidth, thumbHeight );
        if ( thumbDrawable != null )
            thumb.setBackgroundDrawable( thumbDrawable );

        return thumb;
    }

    /**
     * Integer division places the thumbs at quarter points: 0..100 gives 25 and 75, and 18..60
     * gives 18 + 10 = 28 and 18 + 30 = 48.
     */
    private void resetThumbs()
    {
        int middleLeft = minValue + ( maxValue - minValue ) / 4;
        int middleRight = minValue + ( maxValue - minValue ) / 4 * 3;

        leftThumb.setValue( middleLeft );
        rightThumb.setValue( middleRight );
    }

    /**
     * Moves the canvas origin to the thumb's top-left corner, centered on its x position and
     * vertically in the view, so the thumb can draw itself at 0,0.
     */
    protected void drawThumb( Canvas canvas, RangeSeekBarThumb seekBarThumb )
    {
        canvas.save();
        canvas.translate(
                getThumbX( seekBarThumb ) - ( seekBarThumb.getWidth() / 2 ),
                ( getHeight() / 2 ) - ( seekBarThumb.getHeight() / 2 )
        );

        scaleThumb( canvas, seekBarThumb );

        seekBarThumb.draw( canvas );
        canvas.restore();
    }

    /**
     * Scales about the thumb center, so the pressed thumb grows in place.
     */
    private void scaleThumb( Canvas canvas, RangeSeekBarThumb seekBarThumb )
    {
        if ( seekBarThumb.equals( pressedThumb ) )
            canvas.scale( currentScale, currentScale, seekBarThumb.getWidth() / 2, seekBarThumb.getHeight() / 2 );
    }

    /**
     * The thumbs are drawn after the children, so they sit above them and above the track painted
     * in onDraw.
     */
    @Override
    protected void dispatchDraw( Canvas canvas )
    {
        super.dispatchDraw( canvas );

        drawThumb( canvas, leftThumb );
        drawThumb( canvas, rightThumb );
    }

    /**
     * The track gets both thumb centers so it can color the part between them. It is then drawn
     * clipped to the area inside thumbPadding on both sides.
     */
    @Override
    protected void onDraw( Canvas canvas )
    {
        super.onDraw( canvas );

        track.update( getWidth(), getHeight(), (int) getThumbX( leftThumb ), (int) getThumbX( rightThumb ) );

        canvas.save();
        canvas.clipRect( thumbPadding, 0, getWidth() - thumbPadding, getHeight() );
        track.draw( canvas );
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent( MotionEvent event )
    {
        // A disabled bar consumes no touches.
        if ( !isEnabled() )
            return false;

        switch ( event.getAction() & MotionEvent.ACTION_MASK )
        {
            case MotionEvent.ACTION_DOWN:
            {

                requestParentNoIntercept();
                currentScale = activeScale;
                // currentScale is raised before the hit test but only shows once a thumb is held.
                // A press that misses both thumbs falls through to the normal click handling.
                pressedThumb = getThumbAt( (int) event.getX() );
                if ( pressedThumb == null )
                    return super.onTouchEvent( event );
                else
                    invalidate();
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Releasing or cancelling drops the held thumb; the listener already has the last
                // accepted values from the moves.
                if ( pressedThumb != null )
                {
                    currentScale = normalScale;
                    pressedThumb = null;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Drags that began off a thumb are consumed without effect.
                if ( pressedThumb == null )
                {
                    return true;
                }

                float xPosition = valueFromX( event.getX() );
                currentScale = activeScale;
                // Out-of-range values are rejected, not clamped, so a fast drag past a limit
                // leaves the thumb at its last accepted value.
                if ( isValidPosition( pressedThumb, xPosition ) )
                {
                    pressedThumb.setValue( xPosition );
                    notifyListener();
                }

                invalidate();
        }

        return true;
    }

    /**
     * Changing a bound puts both thumbs back at the quarter points of the new range; no redraw or
     * listener call is made here.
     */
    public void setMinValue( int minValue )
    {
        this.minValue = minValue;
        resetThumbs();
    }

    public void setMaxValue( int maxValue )
    {
        this.maxValue = maxValue;
        resetThumbs();
    }

    /**
     * The new listener is called at once with the current values.
     */
    public void setListener( RangeListener listener )
    {
        this.listener = listener;
        notifyListener();
    }

}
