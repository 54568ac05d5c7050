/*
 * Plays a frame-based sprite animation inside an Android view. The constructor loads the texture
 * metadata, the animation definition and the atlas bitmap, then builds one Sprite per part.
 * start() begins a handler loop in which tick() derives the current frame from elapsed wall-clock
 * time and requests a redraw; onDraw() then asks every sprite to draw that frame. Scaling comes
 * either from setScale() or, when auto-scaling, from fitting the animation into the view's size.
 * An optional listener hears the start, each frame update and the end of one-shot playback.
 */
package com.drabenex.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.animation.loader.Animations;
import com.drabenex.animation.loader.EterAnimation;
import com.drabenex.animation.loader.Part;
import com.drabenex.animation.resourcemanager.ResourceLoader;
import com.drabenex.animation.resourcemanager.ResourceManager;
import com.drabenex.animation.textureloader.EterTexture;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AnimationView extends View {

    /**
     * Resource path prefix, resolved on first construction and then shared by every instance.
     */
    private static String sDeviceResource;

    private final static float MILLIS_IN_SECOND = 1000f;
    private final int mTimePerFrame;

    private final EterAnimation mAnimation;
    private final List<Sprite> mSprites;
    /**
     * Created without a looper argument, so ticks run on the thread that built the view.
     */
    private final Handler mHandler = new Handler();
    private final Runnable tickRunnable;

    private final Bitmap atlas;

    private boolean mStarted = false;
    /**
     * Frames per millisecond, e.g. 30 fps gives 0.03; multiplied by elapsed time to pick the
     * frame.
     */
    private final float mFrameRateMillis;
    private long mBeginTime = 0;

    private boolean mIsScaled;
    private boolean mIsOneShot = false;
    private float mScale;
    private boolean mAutoScale;
    private AnimationUpdateListener updateListener;

    /**
     * frameIndex is what onDraw renders; latestFrameIndexShown lets one-shot playback detect the
     * wrap back to a lower index.
     */
    private int frameIndex = 0, latestFrameIndexShown;

    private EterAnimation.Size mSize;
    private boolean adjustViewBounds;


    public AnimationView(Context context, String animId) throws Exception, OutOfMemoryError {
        super(context);

        tickRunnable = createTickRunnable();

        if (sDeviceResource == null) {
            sDeviceResource = ResourceManager.getResourcePrefix(context, ResourceManager.ScreenDensity.XXXHDPI);
        }

        ResourceLoader loader = Animations.getInstance().getResourceLoader(animId);
        EterTexture texture;
        // try-with-resources closes the metadata stream even if parsing throws.
        try (InputStream is = loader.open(sDeviceResource + '/' + animId)) {
            texture = EterTexture.loadData(is);
        }
        mAnimation = loadAnimation(texture, animId);
        mSize = mAnimation.getSize(sDeviceResource);
        // Starts at the animation's native pixel size; setScale() may replace these params later.
        setLayoutParams(new ViewGroup.LayoutParams((int) mSize.width, (int) mSize.height));
        atlas = loadAtlas(loader, sDeviceResource + '/' + mAnimation.getFileName());
        mSprites = createSprites(atlas, mAnimation.getParts(), mSize);
        // Integer division: 30 fps gives a 33 ms tick, and a framerate of zero throws
        // ArithmeticException here.
        mTimePerFrame = 1000 / mAnimation.getFramerate();
        mFrameRateMillis = mAnimation.getFramerate() / MILLIS_IN_SECOND;
    }

    public boolean isOneShot() {
        return mIsOneShot;
    }

    /**
     * Binds each part of the registered animation to its texture region by part name and records
     * the atlas file name. Returns null when no animation is registered for the id, which makes
     * the constructor fail at getSize with a NullPointerException.
     */
    public EterAnimation loadAnimation(EterTexture texture, String animId) {
        EterAnimation animData = Animations.getInstance().getAnimation(animId);
        if (animData != null) {
            animData.setFileName(texture.getFileName());
            for (Part part : animData.getParts()) {
                part.setTextureRegion(texture.getByName(part.getName()));
            }
        }
        return animData;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ends the tick loop, since the next pending tick sees mStarted false, before the atlas
        // bitmap is recycled.
        stop();

        if (atlas != null) {
            atlas.recycle();
        }

        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // An explicit setScale() takes precedence over auto-scaling.
        if (mIsScaled) {
            canvas.scale(mScale, mScale, 0f, 0f);
        } else if (mAutoScale) {
            float scale = computeScale(mSize, getWidth(), getHeight());
            canvas.scale(scale, scale, 0f, 0f);
        }
        // Mirrors horizontally around the canvas center for right-to-left layouts; layout
        // direction exists only from API 17.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
            canvas.scale(-1f, 1f, canvas.getWidth() / 2, canvas.getHeight() / 2);
        }
        // Sprites draw in part order, so later parts paint over earlier ones.
        for (Sprite sprite : mSprites) {
            sprite.draw(canvas, frameIndex);
        }
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only auto-scaled views with adjustViewBounds size themselves. AT_MOST takes the full
        // offered size; any other mode takes the fitted animation size.
        if (adjustViewBounds && mAutoScale) {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);

            int w;
            if (widthMode == MeasureSpec.AT_MOST) {
                w = widthSize;
            } else {
                w = (int) (mSize.width * computeScale(mSize, widthSize, heightSize));
            }
            int h = heightSize;
            if (heightMode != MeasureSpec.AT_MOST) {
                h = (int) (mSize.height * computeScale(mSize, widthSize, heightSize));
            }
            setMeasuredDimension(w, h);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Stops playback first so the loop cannot overwrite the chosen frame. The index wraps by the
     * total frame count, e.g. 30 of 24 frames shows frame 6.
     */
    public void seekToFrame(int index) {
        stop();
        frameIndex = index % mAnimation.getTotalFrames();
        invalidate();
    }

    public void setAdjustViewBounds(boolean adjustViewBounds) {
        this.adjustViewBounds = adjustViewBounds;
    }

    public void setAutoScale(boolean b) {
        mAutoScale = b;
    }

    public void setOneShot(boolean isOneShot) {
        mIsOneShot = isOneShot;
    }

    /**
     * Sizes the view to the scaled native size, e.g. 200x100 at 1.5 becomes 300x150, and makes
     * onDraw use this fixed scale.
     */
    public void setScale(float scale) {
        EterAnimation.Size size = mAnimation.getSize(sDeviceResource);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();

        if (layoutParams == null)
            layoutParams = new ViewGroup.LayoutParams((int) (size.width * scale), (int) (size.height * scale));
        else {
            layoutParams.width = (int) (size.width * scale);
            layoutParams.height = (int) (size.height * scale);
        }

        setLayoutParams(layoutParams);
        mIsScaled = true;
        mScale = scale;
    }

    public void setUpdateListener(AnimationUpdateListener listener) {
        updateListener = listener;
    }

    public void start() {
        mStarted = true;
        mBeginTime = System.currentTimeMillis();
        // Removing pending callbacks before the first tick keeps a restart from running two loops.
        mHandler.removeCallbacks(tickRunnable);
        tick();
        notifyStart();
    }

    /**
     * Does not cancel the posted tick; the loop ends because tick() checks mStarted. The reset
     * frame appears only at the next redraw.
     */
    public void stop() {
        mStarted = false;
        frameIndex = 0;
        latestFrameIndexShown = 0;
    }

    private void advanceFrame() {
        long elapsed = getElapsed();
        // The frame comes from elapsed time, not from the tick count, so late ticks skip frames
        // instead of slowing playback. At 0.03 frames/ms, 1000 ms gives 30, which wraps to 6 with
        // 24 frames.
        frameIndex = Math.round(elapsed * mFrameRateMillis) % mAnimation.getTotalFrames();
        // In one-shot mode, a drop below the last shown index means the cycle wrapped (e.g. 23
        // then 0), so playback ends instead of drawing.
        if (frameIndex < latestFrameIndexShown && mIsOneShot) {
            finishAnimation();
        } else {
            // The listener receives the new index before it is stored as latestFrameIndexShown.
            notifyUpdate();
            latestFrameIndexShown = frameIndex;
            invalidate();
        }
    }

    private Runnable createTickRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                tick();
            }
        };
    }

    private static List<Sprite> createSprites(Bitmap textureRegion, List<Part> parts, EterAnimation.Size size) {
        List<Sprite> sprites = new ArrayList<>(parts.size());
        for (Part part : parts) {
            sprites.add(new Sprite(textureRegion, part, size));
        }
        return sprites;
    }

    /**
     * Returns the largest uniform scale that fits the animation in width x height. For 200x100 in
     * 100x100 the ratios are 2 and 1, giving 1/2 = 0.5. A zero dimension counts as ratio 1.
     */
    private float computeScale(EterAnimation.Size animSize, float width, float height) {
        float scaleWidth = (width != 0) ? animSize.width / width : 1f;
        float scaleHeight = (height != 0) ? animSize.height / height : 1f;
        return 1f / Math.max(scaleWidth, scaleHeight);
    }

    private void finishAnimation() {
        stop();
        if (updateListener != null) {
            updateListener.onEnd(this);
        }
    }

    private long getElapsed() {
        return System.currentTimeMillis() - mBeginTime;
    }

    /**
     * Returns null if opening throws IOException or the data cannot be decoded; the stream is
     * closed in every case.
     */
    private Bitmap loadAtlas(ResourceLoader loader, String path) {
        Bitmap atlas = null;
        InputStream is = null;
        try {
            is = loader.open(path);
            atlas = BitmapFactory.decodeStream(is);
        } catch (IOException e) {
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }

        return atlas;
    }

    private void notifyStart() {
        if (updateListener != null) updateListener.onStart(this);
    }

    private void notifyUpdate() {
        if (updateListener != null) updateListener.onUpdate(this, frameIndex);
    }

    /**
     * Reschedules itself every mTimePerFrame ms while started; once stopped, the next pending tick
     * does nothing and the loop ends.
     */
    private void tick() {
        if (mStarted) {
            advanceFrame();
            mHandler.postDelayed(tickRunnable, mTimePerFrame);
        }
    }

    public interface AnimationUpdateListener {
        void onEnd(AnimationView view);

        void onStart(AnimationView view);

        void onUpdate(AnimationView view, int index);
    }

}
