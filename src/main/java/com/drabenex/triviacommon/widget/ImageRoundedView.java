/*
 * Gives an ImageView rounded corners by clipping the canvas to a rounded rectangle over the full
 * view before the image is drawn. The corner radius comes from the eterRadiusSize attribute
 * (falling back to tc_distance_7dp) at construction, and onMeasure later replaces it with about
 * 2.05% of the measured width once the view has been laid out. Bitmaps passed to setImageBitmap
 * are wrapped in a RoundedBitmapDrawable, and onMeasure also sets the corner radius on any
 * drawable of that type.
 */
package com.drabenex.triviacommon.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.drabenex.triviacommon.R;

public class ImageRoundedView extends ImageView {
    private static final int DEFAULT_RADIUS = 20;

    private int mRadius = 0;
    private int mViewWidth = 0;
    private int mViewHeight = 0;

    /**
     * Height seen on the previous measure pass, compared against the new height to decide whether
     * to call invalidate.
     */
    private int mOldViewHeight = 0;
    /**
     * Rounded rectangle path built from the measured size
     */
    private Path mRoundedPath;

    public ImageRoundedView(Context context) {
        super(context);
        readAttributes(null);
    }

    public ImageRoundedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public ImageRoundedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    @TargetApi(21)
    public ImageRoundedView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        // Reading through the theme with no default style means only the layout attributes and
        // theme values apply; a null AttributeSet yields the fallback dimension.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ImageRoundedView, 0, 0);
        mRadius = a.getDimensionPixelSize(R.styleable.ImageRoundedView_eterRadiusSize,
                        getResources().getDimensionPixelSize(R.dimen.tc_distance_7dp));
        a.recycle();
    }

    public float convertPixelsToDp(float px, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Divides by the density scale, where 160 dpi is 1.0; with densityDpi 320, 7 px gives 3.5.
        float dp = px / (metrics.densityDpi / 160f);
        return dp;
    }

    public int getRadius() {
        return mRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path clipPath = new Path();
        RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());
        clipPath.addRoundRect(rect, mRadius, mRadius, Path.Direction.CW);
        // The clip is set before super.onDraw so the image is drawn inside it. The clip uses the
        // current mRadius over the full view bounds.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The spec sizes are the limits offered by the parent, which may differ from the measured
        // size that super.onMeasure just set.
        mViewWidth = MeasureSpec.getSize(widthMeasureSpec);
        mViewHeight = MeasureSpec.getSize(heightMeasureSpec);

        // getWidth and getHeight reflect the last layout, so on the first measure before any
        // layout this block is skipped and mRadius keeps its attribute value.
        if (getWidth() > 0 && getHeight() > 0) {
            // For a width of 1000 px, the radius becomes (int) 20.5 = 20, overriding any value
            // from attributes or setRadius.
            mRadius = (int) (mViewWidth * 0.0205);

            // Create path for rounded rect
            mRoundedPath = new Path();
            mRoundedPath.addRoundRect(new RectF(0, 0, mViewWidth, mViewHeight), mRadius, mRadius, Path.Direction.CW);

            // Issue a re-draw if height has changed
            if (mOldViewHeight != mViewHeight) {
                mOldViewHeight = mViewHeight;
                invalidate();
            }
        }
        // Keeps the stored height current even when the block above was skipped.
        mOldViewHeight = mViewHeight;
        Drawable drawable = getDrawable();
        if (drawable instanceof RoundedBitmapDrawable) {
            RoundedBitmapDrawable roundedBitmapDrawable = (RoundedBitmapDrawable) drawable;
            roundedBitmapDrawable.setCornerRadius(convertPixelsToDp(7, getContext()));
            setImageDrawable(roundedBitmapDrawable);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), bm);
        // Uses the width at call time, so before the view is laid out the corner radius is 0.
        roundedBitmapDrawable.setCornerRadius((int) (getWidth() * 0.0205));
        super.setImageDrawable(roundedBitmapDrawable);
    }

    public void setRadius(int radius) { mRadius = radius; }
}
