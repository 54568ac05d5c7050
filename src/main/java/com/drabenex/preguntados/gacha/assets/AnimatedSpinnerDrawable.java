/*
 * Draws a circular loading indicator: a gray ring with an aqua arc over it that grows and then
 * shrinks. Sizes and colors come from resources in the constructor, and setBounds keeps the circle
 * centered. start schedules run every 100 ms; each run advances the elapsed time, recomputes the
 * arc in updateAngles, invalidates so draw paints it, and reschedules itself until stop removes
 * the pending callback.
 */
package com.drabenex.preguntados.gacha.assets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import com.drabenex.preguntados.R;

public class AnimatedSpinnerDrawable extends Drawable implements Animatable, Runnable
{
    /*************************************** ATTRIBUTES *************************************************/
    private Paint mPaintBackground;
    private Paint mPaintSpinner;
    private boolean mRunning;
    private int mAnimatedTime;
    private long mAnimationDuration = 2000;
    private float mFromAngle;
    private float mToAngle;
    private float mRadius;
    private float mCenterX;
    private float mCenterY;

    /**
     * 1000 / 10 = 100 ms per tick, about ten frames per second, and also the step added to
     * mAnimatedTime.
     */
    private static final long sFrameDuration = 1000 / 10;

    /*************************************** CONSTRUCTOR ************************************************/
    public AnimatedSpinnerDrawable(Context context)
    {
        super();
        float backgroundWidth = (float)context.getResources().getDimensionPixelSize(R.dimen.gacha_loading_background_stroke_size);
        float spinnerWidth = (float)context.getResources().getDimensionPixelSize(R.dimen.gacha_loading_spinner_stroke_size);

        mRadius = (float)context.getResources().getDimensionPixelSize(R.dimen.gacha_loading_radius);

        // The Rect overload of setBounds calls the four-int override below, so the center is
        // computed here from the gacha_loading_size square.
        setBounds(new Rect(0,0,context.getResources().getDimensionPixelSize(R.dimen.gacha_loading_size),
                               context.getResources().getDimensionPixelSize(R.dimen.gacha_loading_size)));

        mPaintBackground = new Paint();
        mPaintBackground.setColor(context.getResources().getColor(R.color.grayBright67));
        mPaintBackground.setStyle(Paint.Style.STROKE);
        mPaintBackground.setStrokeWidth(backgroundWidth);
        mPaintBackground.setAntiAlias(true);

        mPaintSpinner = new Paint();
        mPaintSpinner.setColor(context.getResources().getColor(R.color.aqua));
        mPaintSpinner.setStyle(Paint.Style.STROKE);
        mPaintSpinner.setStrokeWidth(spinnerWidth);
        mPaintSpinner.setAntiAlias(true);

        mRunning = false;
    }

    /*************************************** PRIVATE METHODS ********************************************/
    private void drawBackground(Canvas canvas)
    {
        canvas.save();
        canvas.drawCircle(mCenterX, mCenterY, mRadius, mPaintBackground);
        canvas.restore();
    }

    private void drawSpinner (Canvas canvas, float startAngle, float sweepAngle)
    {
        canvas.save();
        canvas.drawArc(new RectF(mCenterX - mRadius, mCenterY - mRadius, mCenterX + mRadius, mCenterY + mRadius),
                       startAngle,
                       sweepAngle,
                       false,
                       mPaintSpinner);
        canvas.restore();
    }

    private void updateAngles() {
        float halfAnimation = 0.5f;
        // Fraction of the current cycle, from 0 to just under 1; e.g. 500 ms of a 2000 ms cycle
        // gives 0.25.
        float percent = ((float)(mAnimatedTime % mAnimationDuration)) / ((float)mAnimationDuration);

        // First half: the end sweeps from 0 to 360 degrees (0.25 gives 180). Second half: the
        // start catches up while the end stays at 360 (0.75 gives a start of 180).
        if (percent <= halfAnimation) {
            mFromAngle = 0.0f;
            mToAngle = 360.0f * percent / halfAnimation;
        } else {
            mFromAngle = (percent - halfAnimation) * 360.0f / halfAnimation;
            mToAngle = 360.0f;
        }

        // Shifting both by -90 moves the start from the 3 o'clock origin of Canvas angles to 12
        // o'clock, so 0.25 draws from -90 to 90.
        mFromAngle -= 90.0f;
        mToAngle -= 90.0f;
    }

    /*************************************** OVERRIDE METHODS *******************************************/
    @Override
    public int getOpacity()
    {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void draw(Canvas canvas)
    {
        drawBackground(canvas);
        // Sweep is end minus start; before the first tick both angles are 0, so the arc has zero
        // sweep.
        drawSpinner(canvas, mFromAngle, mToAngle - mFromAngle);
    }

    @Override
    public boolean isRunning()
    {
        return mRunning;
    }

    @Override
    public void run()
    {
        mAnimatedTime += sFrameDuration;
        updateAngles();
        invalidateSelf();
        // Re-posting keeps the loop alive; stop unschedules this pending runnable to end it.
        scheduleSelf(this, SystemClock.uptimeMillis() + sFrameDuration);
    }

    @Override
    public void setAlpha(int alpha) {
        // Only the spinner paint takes the alpha; the background ring keeps its own.
        mPaintSpinner.setAlpha(alpha);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        mCenterX = getBounds().width()/2f;
        mCenterY = getBounds().height()/2f;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaintSpinner.setColorFilter(colorFilter);
    }

    @Override
    public void start() {
        // Calling start while already running is ignored, so the elapsed time is not reset
        // mid-animation.
        if (!isRunning())
        {
            mRunning = true;
            mAnimatedTime = 0;
            scheduleSelf(this, SystemClock.uptimeMillis() + sFrameDuration);
        }

    }

    @Override
    public void stop() {
        unscheduleSelf(this);
        // The angles are left as they were, so a later draw repeats the last frame until the next
        // tick after start.
        mRunning = false;
    }
}
