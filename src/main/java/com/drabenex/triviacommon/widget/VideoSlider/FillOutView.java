/*
 * Fills the whole view with the trace color except for a vertical band under one descendant, the
 * trace view, which stays clear. Each onDraw paints this overlay into an offscreen bitmap and
 * copies it to the screen. onLayout discards that bitmap so the next draw rebuilds it at the
 * current size. A global-layout listener on the trace view's tree redraws only when the band's
 * left or right edge moves. setTraceView must be called before anything is drawn, and its listener
 * is removed on detach.
 */
package com.drabenex.triviacommon.widget.VideoSlider;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.drabenex.triviacommon.R;

public class FillOutView extends RelativeLayout implements ViewTreeObserver.OnGlobalLayoutListener {

    private Bitmap windowFrame;

    Canvas osCanvas;

    protected View mTraceView;

    /**
     * Holds a color resource id, not a color value; drawOverlay and setTraceColor resolve it
     * through ContextCompat.getColor.
     */
    protected int mTraceColor = R.color.black_alpha_50;

    private PorterDuffXfermode mPFMode;

    private RectF mTransparentRect;

    private Paint mPaint;

    /**
     * Only left and right are tracked; onGlobalLayout compares them with the trace view's current
     * edges to skip redraws that would change nothing.
     */
    private RectF mPreviousTraceRect;

    private RectF outerRectangle;

    private ViewTreeObserver mVto;


    public FillOutView(Context context) {
        super(context);
        init();
    }

    public FillOutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FillOutView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FillOutView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init();
    }

    private void init(){
        // With SRC_OUT the result is the source scaled by the destination's missing alpha, so
        // drawing a fully transparent source clears every pixel under the rectangle and cuts the
        // band.
        mPFMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);
        mPreviousTraceRect = new RectF(0,0,0,0);
        mTransparentRect = new RectF(0,0,0,0);
        outerRectangle = new RectF(0,0,0,0);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // ViewGroups skip onDraw by default; this turns it back on so the overlay is painted.
        setWillNotDraw(false);
    }


    private void unregisterLayoutListener(){
        if(mVto != null && mVto.isAlive())
            mVto.removeOnGlobalLayoutListener(this);
    }

    protected void drawOverlay(){

        outerRectangle.set(0,0,getWidth(), getHeight());
        // The bitmap is reused across draws, so it is wiped to fully transparent before the fill
        // is laid down again.
        osCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        mPaint.setXfermode(null);
        mPaint.setColor(ContextCompat.getColor(getContext(), mTraceColor));
        osCanvas.drawRect(outerRectangle, mPaint);

        //Draw transparent area
        mPaint.setColor(Color.TRANSPARENT);
        mPaint.setXfermode(mPFMode);


        // getLeft and getRight are relative to the trace view's parent, so the band lines up when
        // that parent is this view; the band's top is fixed at 0.
        mTransparentRect.set(mTraceView.getLeft(), 0, mTraceView.getRight(),mTraceView.getHeight());
        osCanvas.drawRect(mTransparentRect, mPaint);
    }

    public int getTraceColor() {
        return mTraceColor;
    }

    @Override
    public boolean isInEditMode() {
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterLayoutListener();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until setTraceView supplies the view to trace.
        if (mTraceView == null) {
            return;
        }

        if(windowFrame == null){
            windowFrame = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            osCanvas = new Canvas(windowFrame);
        }

        drawOverlay();

        canvas.drawBitmap(windowFrame, 0 , 0, null);

    }

    @Override
    public void onGlobalLayout() {
        // Only horizontal edge changes trigger invalidate; a purely vertical move is ignored.
        if(mPreviousTraceRect.left != mTraceView.getLeft() || mPreviousTraceRect.right != mTraceView.getRight()){
            mPreviousTraceRect.left = mTraceView.getLeft();
            mPreviousTraceRect.right = mTraceView.getRight();
            invalidate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r ,b);
        // Every layout pass, changed or not, discards the bitmap; recycle frees its pixels at once
        // and the next onDraw allocates one at the new size.
        if(windowFrame != null){
            windowFrame.recycle();
        }
        windowFrame = null;

    }

    public void setTraceColor(int traceColor) {
        mTraceColor = traceColor;
        // Takes a color resource id, which drawOverlay resolves again on the draw that invalidate
        // schedules.
        mPaint.setColor(ContextCompat.getColor(getContext(), traceColor));
        invalidate();
    }

    public void setTraceView(View traceView) {
        mTraceView = traceView;
        // findViewById searches this view and its descendants, so the trace view needs an id that
        // resolves inside this layout, otherwise a RuntimeException is thrown.
        if (findViewById(traceView.getId()) == null) {
            throw new RuntimeException("Trace View must be a child view");
        }
        // Drops any registration on a previous trace view's tree first, so only one listener is
        // live.
        unregisterLayoutListener();
        mVto = mTraceView.getViewTreeObserver();
        mVto.addOnGlobalLayoutListener(this);
    }
}
