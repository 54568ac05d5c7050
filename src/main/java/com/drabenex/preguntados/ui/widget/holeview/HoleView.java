/*
 * Draws a translucent overlay and cuts see-through holes in it shaped like chosen views, while
 * passing touches on to chosen clickable views. On each onDraw the overlay visits every registered
 * HoleableView. Each visit finds its view in the window, applies the view's running animation, and
 * paints the view's shape (a text layout, a bitmap, drawable bounds or a rendered copy) with an
 * erasing paint. If any visited view had an initialized animation, a timer keeps redrawing;
 * otherwise the timer stops. Touches go to the smallest registered clickable view under the
 * finger, tracked from down to up.
 */
package com.drabenex.preguntados.ui.widget.holeview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.CountDownTimer;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.styleguide.button.TextButton;
import com.drabenex.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HoleView extends RelativeLayout implements HoleableVisitor {

    /**
     * Milliseconds between redraws while a hole animation runs, roughly one frame at 60 fps.
     */
    private static final int sAnimationRefreshTime = 16;

    private HolePaint mHolePaint;
    private List<HoleableView> mHoleableViewsList;
    /**
     * Scratch bitmap shared by every drawView call; it starts at 1x1, only grows, and is cleared
     * before each use.
     */
    private Bitmap mBitmap;
    /**
     * Canvas handed to onDraw; it is valid only while onDraw runs, so visit methods must be
     * reached through accept calls made from onDraw.
     */
    private Canvas mCanvas;
    /**
     * Reused buffer for getLocationInWindow results, overwritten by every visit.
     */
    private int[] mDrawingCoords;
    private CountDownTimer mAnimationCountDownTimer;
    /**
     * Set by applyAnimation during a draw pass; onDraw reads it to start or stop the refresh
     * timer.
     */
    private boolean mRunAnimation;
    private List<View> mClickableViews;
    /**
     * View that received ACTION_DOWN and gets the rest of the gesture; null between gestures, or
     * when the down event hit nothing.
     */
    private View mCurrentClickableView;
    /**
     * Set after the first sort; nothing resets it, so views added after the first lookup stay at
     * the end of the list.
     */
    boolean mClickableViewsSorted = false;
    private Transformation mAnimationTransformation;

    public HoleView(Context context) {
        super(context);
        init();
    }

    @Override
    public void removeHoleableView(HoleableView view) {
        // Later draw passes no longer visit the removed element, so its hole disappears on the
        // next redraw.
        mHoleableViewsList.remove(view);
        mClickableViews.remove(view);
    }

    /**
     * One-argument visits use the shared erasing paint; the two-argument forms take any paint.
     */
    @Override
    public void visit(TextView textView) {
        visit(textView, mHolePaint);
    }

    @Override
    public void visit(TextView textView, Paint paint) {

        // Typeface and size are written onto the given paint itself, so the shared hole paint
        // keeps the style of the last visited text.
        paint.setTypeface(textView.getTypeface());
        paint.setTextSize(textView.getTextSize());
        TextPaint textPaint = new TextPaint(paint);

        // getLayout is null before the view has been laid out; such a view cuts no hole in this
        // pass.
        if (textView.getLayout() != null) {

            // The text is laid out again with the erasing paint, reusing the width, alignment and
            // spacing of the view's own layout so the line breaks match the screen.
            Layout textLayout = new StaticLayout(textView.getText(), textPaint, textView.getLayout().getWidth(),
                    textView.getLayout().getAlignment(), textView.getLayout().getSpacingMultiplier(), textView
                    .getLayout().getSpacingAdd(), true);


            // Window coordinates are used directly as canvas offsets, so holes line up while this
            // overlay's origin is the window origin, as with the full-size params set in init.
            textView.getLocationInWindow(mDrawingCoords);

            mCanvas.save();
            mCanvas.translate(mDrawingCoords[0], mDrawingCoords[1]);
            applyAnimation(mCanvas, textView.getAnimation());
            // The animation matrix applies about the view's top-left corner; the padding is added
            // afterwards so the glyphs start where the view draws them.
            mCanvas.translate(textView.getTotalPaddingLeft(), textView.getTotalPaddingTop());
            textLayout.draw(mCanvas);
            // Restoring undoes the translations so the next visited view starts from an
            // untransformed canvas.
            mCanvas.restore();
        }

    }

    public HoleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void visit(ImageView imageView) {
        visit(imageView, mHolePaint);
    }

    @Override
    public void visit(ImageView imageView, Paint paint) {

        // A view with no drawable, or one that is INVISIBLE or GONE, cuts no hole.
        if (imageView.getDrawable() != null && imageView.getVisibility() == VISIBLE) {

            Bitmap bitmap;
            imageView.getLocationInWindow(mDrawingCoords);
            mCanvas.save();

            mCanvas.translate(mDrawingCoords[0], mDrawingCoords[1]);

            // The image matrix maps drawable coordinates into the view, so the hole is scaled and
            // cropped the same way as the image.
            mCanvas.concat(imageView.getImageMatrix());


            applyAnimation(mCanvas, imageView.getAnimation());

            // A bitmap drawable erases along its bitmap's alpha. A drawable whose current state is
            // a BitmapDrawable, such as a state list, is unwrapped through getCurrent. Any other
            // drawable erases its whole bounds rectangle.
            if (imageView.getDrawable() instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) imageView.getDrawable();
                bitmap = bitmapDrawable.getBitmap();
                mCanvas.drawBitmap(bitmap, 0, 0, paint);
            } else if (imageView.getDrawable().getCurrent() instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) imageView.getDrawable().getCurrent();
                bitmap = bitmapDrawable.getBitmap();
                mCanvas.drawBitmap(bitmap, 0, 0, paint);
            } else {
                mCanvas.drawRect(imageView.getDrawable().getBounds(), paint);
            }

            mCanvas.restore();

        }
    }

    @Override
    public void visit(ProgressBar progressBar) {
        visit(progressBar, mHolePaint);
    }

    @Override
    public void visit(ProgressBar progressBar, Paint paint) {
        // A progress bar always cuts a rectangle over the bounds of the active drawable,
        // indeterminate or progress; its visibility is not checked.
        progressBar.getLocationInWindow(mDrawingCoords);
        mCanvas.save();
        mCanvas.translate(mDrawingCoords[0], mDrawingCoords[1]);

        applyAnimation(mCanvas, progressBar.getAnimation());

        if (progressBar.isIndeterminate()) {
            mCanvas.drawRect(progressBar.getIndeterminateDrawable().getBounds(), paint);
        } else {
            mCanvas.drawRect(progressBar.getProgressDrawable().getBounds(), paint);
        }
        mCanvas.restore();
    }

    @Override
    public void visit(ViewGroup viewGroup) {
        visit(viewGroup, mHolePaint);
    }

    @Override
    public void visit(ViewGroup viewGroup, Paint paint) {

        viewGroup.getLocationInWindow(mDrawingCoords);
        mCanvas.save();

        // Only groups with a background cut a hole. A bitmap background erases by its alpha, a
        // ShapeDrawable erases its shape drawn with the paint, and any other background goes
        // through drawView, which renders the whole group.
        if (viewGroup.getBackground() != null) {
            if (viewGroup.getBackground() instanceof BitmapDrawable) {

                mCanvas.translate(mDrawingCoords[0], mDrawingCoords[1]);
                applyAnimation(mCanvas, viewGroup.getAnimation());

                BitmapDrawable shapeDrawable = (BitmapDrawable) viewGroup.getBackground();
                Bitmap bitmap = shapeDrawable.getBitmap();

                mCanvas.drawBitmap(bitmap, 0, 0, paint);
            } else if (viewGroup.getBackground() instanceof ShapeDrawable) {
                mCanvas.translate(mDrawingCoords[0], mDrawingCoords[1]);
                applyAnimation(mCanvas, viewGroup.getAnimation());

                ShapeDrawable shapeDrawable = (ShapeDrawable) viewGroup.getBackground();
                shapeDrawable.getShape().draw(mCanvas, paint);
            } else {
                // drawView translates by itself, so mCanvas is not translated in this branch; the
                // outer save and restore still pair up.
                drawView(mDrawingCoords[0], mDrawingCoords[1],
                        viewGroup, paint);
            }
        }
        mCanvas.restore();
    }

    @Override
    public void visit(Button button) {
        visit(button, mHolePaint);
    }

    @Override
    public void visit(Button button, Paint paint) {
        // A button is rendered into the scratch bitmap, so the hole follows the alpha of its drawn
        // pixels, text included.
        button.getLocationInWindow(mDrawingCoords);
        drawView(mDrawingCoords[0], mDrawingCoords[1], button, paint);
    }

    @Override
    public void visit(TextButton button) {
        visit(button, mHolePaint);
    }

    @Override
    public void visit(TextButton button, Paint paint) {
        button.getLocationInWindow(mDrawingCoords);
        drawView(mDrawingCoords[0], mDrawingCoords[1], button, paint);
    }

    /**
     * A software layer renders this view into its own offscreen bitmap, so the DST_OUT paint
     * erases only the overlay's pixels.
     */
    public final void enableSoftwareLayer() {
        this.setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void addClickableView(View view) {
        // There is no duplicate check; a view added twice is tested twice.
        mClickableViews.add(view);
    }

    public void addView(HoleableView holeableView) {
        mHoleableViewsList.add(holeableView);
    }

    /**
     * Samples the animation at the current animation clock and multiplies only its matrix into the
     * canvas; the transformation's alpha is not used. Null or uninitialized animations leave the
     * canvas unchanged. Setting mRunAnimation makes onDraw keep the refresh timer running.
     */
    public final void applyAnimation(Canvas canvas, Animation animation) {

        if (animation != null && animation.isInitialized()) {
            mAnimationTransformation.clear();
            animation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), mAnimationTransformation);
            canvas.concat(mAnimationTransformation.getMatrix());
            mRunAnimation = true;
        }
    }

    /**
     * Renders the view at its own origin into the scratch bitmap, then draws that bitmap with the
     * paint at (left, top), so every non-transparent pixel of the view erases the overlay.
     */
    public final void drawView(float left, float top, View view, Paint paint) {

        ensureBitmapSize(view.getWidth(), view.getHeight());
        // Clearing is needed because the bitmap is reused and may be larger than this view; pixels
        // left from an earlier view would otherwise erase extra area.
        mBitmap.eraseColor(Color.TRANSPARENT);

        //Draw the View
        Canvas canvas = new Canvas(mBitmap);
        view.draw(canvas);

        mCanvas.save();
        mCanvas.translate(left, top);

        applyAnimation(mCanvas, view.getAnimation());

        // The background bounds, or the whole view when there is no background, decide which part
        // of the rendered view is erased.
        Rect bounds = view.getBackground() != null ? view.getBackground().getBounds()
                : new Rect(0, 0, view.getWidth(), view.getHeight());
        // Source and destination are the same rectangle, so the copy is 1:1. For example,
        // background bounds of 0,0,200,80 erase exactly a 200x80 area at (left, top).
        mCanvas.drawBitmap(mBitmap, bounds, bounds, paint);

        mCanvas.restore();

    }


    /**
     * Returns the first registered clickable view whose window rectangle holds the raw touch
     * point, or null. Because the list is sorted smallest area first, a button inside a clickable
     * panel wins over the panel. Views whose isClickable is false are skipped.
     */
    public final View findClickableViewAt(MotionEvent event) {
        if (!mClickableViewsSorted) {
            sortClickableViews();
            mClickableViewsSorted = true;
        }
        View clickedView = null;
        Rect viewRect = new Rect();
        int[] coords = new int[2];
        for (View clickableView : mClickableViews) {
            clickableView.getLocationInWindow(coords);
            viewRect.set(coords[0], coords[1], coords[0] + clickableView.getWidth(),
                    coords[1] + clickableView.getHeight());
            if (viewRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                if (clickableView.isClickable()) {
                    clickedView = clickableView;
                    break;
                }
            }
        }
        return clickedView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // super runs first so the overlay's own children still see every event; returning true
        // consumes the whole gesture either way.
        super.dispatchTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mCurrentClickableView = findClickableViewAt(event);
                if (mCurrentClickableView != null) {
                    mCurrentClickableView.dispatchTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                View possibleView = findClickableViewAt(event);
                if (mCurrentClickableView != null) {
                    // While moving, the event goes to the down target only when the finger is no
                    // longer over it, that is when possibleView is another view or null; moves
                    // inside the target are not forwarded.
                    if (!mCurrentClickableView.equals(possibleView)) {
                        mCurrentClickableView.dispatchTouchEvent(event);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (mCurrentClickableView != null) {
                    mCurrentClickableView.dispatchTouchEvent(event);
                }
                // Clearing after up or cancel ends the gesture, so later moves are not forwarded
                // until a new down picks a target.
                mCurrentClickableView = null;
                break;
            default:
                // Other actions, such as extra pointers going down or up, go to the current
                // target.
                if (mCurrentClickableView != null) {
                    mCurrentClickableView.dispatchTouchEvent(event);
                }

        }
        return true;
    }

    /**
     * Both constructors call this. The 1x1 bitmap gives ensureBitmapSize a size to compare
     * against. setClickable makes the overlay receive touches, and the translucent background
     * color is what the holes are cut from.
     */
    public final void init() {
        enableSoftwareLayer();
        mHolePaint = new HolePaint();
        mHoleableViewsList = new ArrayList<>();
        mDrawingCoords = new int[2];
        mBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
        mClickableViews = new ArrayList<>();
        mAnimationTransformation = new Transformation();
        setClickable(true);
        setBackgroundColor(getResources().getColor(R.color.blackAlpha));

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(params);
    }


    /**
     * Grows each dimension to the larger of the request and the current size, and never shrinks.
     * From 1x1, a 200x80 request gives 200x80, a later 100x300 gives 200x300, and 50x50 keeps
     * 200x300. The old bitmap is recycled, so no caller may keep a reference to it.
     */
    public final void ensureBitmapSize(int width, int height) {
        int desiredWidth = width > mBitmap.getWidth() ? width : mBitmap.getWidth();
        int desiredHeight = height > mBitmap.getHeight() ? height : mBitmap.getHeight();
        if (mBitmap.getWidth() < desiredWidth || mBitmap.getHeight() < desiredHeight) {
            mBitmap.recycle();
            mBitmap = Bitmap.createBitmap(desiredWidth, desiredHeight, Bitmap.Config.ARGB_4444);
        }
    }

    // Views contained in another view are placed before their container.
    public final void sortClickableViews() {
        // The comparator reuses its own buffer and rectangles instead of allocating them on every
        // comparison.
        Collections.sort(mClickableViews, new Comparator<View>() {final int[] viewCoords = new int[2]; final Rect firstRect =
                new Rect(); final Rect secondRect = new Rect();

            @Override
            public int compare(View view, View view2) {
                view.getLocationInWindow(viewCoords);
                firstRect.set(viewCoords[0], viewCoords[1], viewCoords[0] + view.getWidth(),
                        viewCoords[1] + view.getHeight());
                view2.getLocationInWindow(viewCoords);
                secondRect.set(viewCoords[0], viewCoords[1], viewCoords[0] + view2.getWidth(),
                        viewCoords[1] + view2.getHeight());

                // Areas are computed as long so width times height cannot overflow int. Example:
                // 100x50 gives 5000 and 300x200 gives 60000, so compare returns -1 and the smaller
                // view sorts first.
                long firstArea = (long) firstRect.width() * firstRect.height();
                long secondArea = (long) secondRect.width() * secondRect.height();
                if (firstArea > secondArea) {
                    return 1;
                } else if (firstArea < secondArea) {
                    return -1;
                } else {
                    // Collections.sort is stable, so views with equal areas keep their
                    // registration order.
                    return 0;
                }
            }
        });
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mCanvas = canvas;
        // The flag is reset before the visits so that only animations applied in this pass keep
        // the timer running.
        mRunAnimation = false;
        for (HoleableView holeableView : mHoleableViewsList) {
            holeableView.accept(this);
        }
        // By now every hole has been drawn; the timer is started or stopped according to whether
        // any visit applied an animation.
        runHoleAnimations(mRunAnimation);
        Logger.d("HoleView", "onDraw");
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping the timer first keeps its ticks from invalidating a detached view.
        runHoleAnimations(false);
        super.onDetachedFromWindow();
    }

    /**
     * With run true and no timer running, starts a timer that invalidates every 16 ms; with run
     * false, cancels and drops it. The Long.MAX_VALUE duration means the timer never finishes on
     * its own, so it stops only through a call with false, from onDraw or from detaching.
     */
    public void runHoleAnimations(final boolean run) {

        if (run) {
            if (mAnimationCountDownTimer == null) {
                mAnimationCountDownTimer = new CountDownTimer(Long.MAX_VALUE, sAnimationRefreshTime) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        invalidate();
                    }

                    @Override
                    public void onFinish() {

                    }
                };
                mAnimationCountDownTimer.start();
            }

        } else {
            if (mAnimationCountDownTimer != null) {
                mAnimationCountDownTimer.cancel();
                mAnimationCountDownTimer = null;
            }
        }


    }


}
