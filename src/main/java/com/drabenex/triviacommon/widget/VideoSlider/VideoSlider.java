/*
 * Builds a horizontal strip of frames from a local video file, with a selector on top covering a
 * fixed span of mMaxVideoLength that the user drags to pick where that span starts. Construction
 * inflates the layout, reads attributes, sizes square thumbnails from the screen width and loads
 * frames through Glide; setVideoSrc repeats the thumbnail step for a new file. This view takes
 * every touch, centers the selector on the finger and turns the selector's left offset into start
 * and end times. Those times go both to the floating TimeIndicator and to the VideoSliderCallback.
 * A FillOutView shades everything outside the selector.
 */
package com.drabenex.triviacommon.widget.VideoSlider;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabenex.triviacommon.R;
import com.drabenex.triviacommon.util.TriviaCommonUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoSlider extends RelativeLayout {

    protected ImageView ivThumbLeft;
    protected ImageView ivThumbRight;
    protected TimeIndicator mTimeIndicator;
    /**
     * Length in ms of the selectable span and also the floor for the video length; it defaults to
     * MIN_VIDEO_LENGTH_MILLIS only when attributes are present, otherwise it stays 0.
     */
    protected int mMaxVideoLength;
    protected int mNumberOfThumbnails = NO_NUMBER_OF_THUMBNAILS;
    protected int mSlideThumbResource = R.drawable.video_bar;
    /**
     * A no-op until setVideoCallback runs, so errors raised during construction reach no one.
     */
    protected VideoSliderCallback mVideoCallback = getDummyCallbacks();
    protected String mVideoSrc;
    protected Point mScreenSize;
    protected Point mThumbnailSize = new Point(0,0);
    protected LinearLayout mLlThumbContainer;
    protected FillOutView mFillOutView;
    protected FrameLayout mTimeSelector;
    /**
     * Effective length in ms after setupThumbnails raises it to at least mMaxVideoLength; touch
     * positions are mapped to times against it.
     */
    protected long mVideoLength = 0;

    private static final int NO_NUMBER_OF_THUMBNAILS = -1;
    private static final int MIN_VIDEO_LENGTH_MILLIS = 16000;
    private static final String VIDEO_LENGTH_ERROR_MESSAGE = "Min video lenght allowed is " + MIN_VIDEO_LENGTH_MILLIS;
    private static final String THUMBNAIL_ERROR_MESSAGE = "Error on thumbnail generation process";
    private static final String SOURCE_ERROR_MESSAGE = "Error when loading video from source";


    /**
     * Each constant's toString supplies a readable message for onError receivers.
     */
    public enum VideoError{
        THUMBNAIL_GENERATION {
            @Override
            public String toString() {
                return THUMBNAIL_ERROR_MESSAGE;
            }
        },
        SOURCE {
            @Override
            public String toString() {
                return SOURCE_ERROR_MESSAGE;
            }
        },
        LENGTH {
            @Override
            public String toString() {
                return VIDEO_LENGTH_ERROR_MESSAGE;
            }
        }
    }

    public interface VideoSliderCallback{
        void onTimeSlide(long start, long end);
        void onError(VideoError errorType);
    }

    public VideoSlider(Context context) {
        super(context);
        readAttributes(null);

    }

    public VideoSlider(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(attrs);

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VideoSlider(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);

        readAttributes(attrs);

    }

    public VideoSlider(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        readAttributes(attrs);

    }

    protected void readAttributes(AttributeSet attrs) {

        // The layout is inflated before anything else because findViews needs its children, and
        // setupViews must settle the thumbnail count and size before setupThumbnails uses them.
        inflate(getContext(), R.layout.video_slider, this);

        if(attrs != null) {
            TypedArray t = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.VideoSlider, 0, 0);
            // -1 means no count was given; setupViews then derives one from the screen width.
            mNumberOfThumbnails = t.getInt(R.styleable.VideoSlider_eterNumberOfThumbnails, NO_NUMBER_OF_THUMBNAILS);
            mSlideThumbResource = t.getResourceId(R.styleable.VideoSlider_eterSlideThumb, R.drawable.video_bar);
            mMaxVideoLength = t.getInt(R.styleable.VideoSlider_eterVideoTimeMillis, MIN_VIDEO_LENGTH_MILLIS);
            mVideoSrc = t.getString(R.styleable.VideoSlider_eterVideoSrc);
            t.recycle();
        }

        findViews();
        setupViews();
        setupThumbnails();

    }

    protected void findViews() {
        mLlThumbContainer = findViewById(R.id.llThumbContainer);
        mTimeSelector = findViewById(R.id.flTimeSelector);
        mFillOutView = findViewById(R.id.fovTimeSelectorContainer);
        ivThumbRight = findViewById(R.id.ivSlideThumbRight);
        ivThumbLeft = findViewById(R.id.ivSlideThumbLeft);
    }

    public int getMaxVideoLength() {
        return mMaxVideoLength;
    }

    /**
     * Returns 0 for a null or empty source or when MediaPlayer.create cannot open it; the player
     * is released right after its duration is read.
     */
    public int getVideoLength(@Nullable String videoSource) {
        int mCanonicalVideoLength = 0;

        if (videoSource != null && !videoSource.equals("")) {
            MediaPlayer mediaPlayer =
                    MediaPlayer.create(getContext(), Uri.parse(videoSource));

            if (mediaPlayer != null) {
                mCanonicalVideoLength = mediaPlayer.getDuration();
                mediaPlayer.release();
            }

        }
        return mCanonicalVideoLength;
    }

    public String getVideoSrc() {
        return mVideoSrc;
    }

    public void hideTimerIndicator(){
        if(mTimeIndicator != null)
            mTimeIndicator.hide();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // With no thumbnail width computed, a height of 50 is applied, which setLayoutHeight
        // passes on as raw pixels; once attached, the view has layout params for it to change.
        if(mThumbnailSize.x == 0)
            setLayoutHeight(50);
    }

    @Override
    public void onDetachedFromWindow(){
        super.onDetachedFromWindow();
        // The indicator lives in its own window, so it has to be removed explicitly when the
        // slider leaves its window.
        if(mTimeIndicator != null)
            mTimeIndicator.dismiss();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Claiming every event keeps children from receiving touches, so the whole strip acts as
        // one drag surface handled in onTouchEvent.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int desiredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int desiredHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Once thumbnails are sized, the height is forced to one thumbnail's side whatever the
        // parent offered, and both specs are made EXACTLY.
        if(mThumbnailSize.y != 0)
            desiredHeight = mThumbnailSize.y;

        super.onMeasure(MeasureSpec.makeMeasureSpec(desiredWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(desiredHeight, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        final int action = ev.getAction();
        final int actionMasked = action & MotionEvent.ACTION_MASK;
        final float x = (int) ev.getX();
        switch (actionMasked) {
            // ACTION_DOWN has no return and runs on into the ACTION_MOVE case, which repeats the
            // positioning and returns true; returning true on down is what keeps the later move
            // and up events coming here.
            case MotionEvent.ACTION_DOWN: {
                mTimeIndicator.show();
                positionTimeSelector(x);
                // Reads back the margin positionTimeSelector just set, so the reported times match
                // where the selector was placed.
                updateTimeFromPosition(((LayoutParams) mTimeSelector.getLayoutParams()).leftMargin, mVideoLength);
            }

            case MotionEvent.ACTION_MOVE: {
                positionTimeSelector(x);
                updateTimeFromPosition(((LayoutParams) mTimeSelector.getLayoutParams()).leftMargin, mVideoLength);
                return true;
            }

            case MotionEvent.ACTION_UP: {
                mTimeIndicator.hide();
                return true;
            }
        }

        // Other actions, such as cancel, report not handled and leave the indicator as it is.
        return false;

    }

    public void setVideoCallback(VideoSliderCallback videoCallback) {
        mVideoCallback = videoCallback;
    }

    public void setVideoSrc( String videoSrc) {
        mVideoSrc = videoSrc;
        // Rebuilds the strip and selector width for the new file; a missing file leaves the strip
        // empty and raises a SOURCE error.
        setupThumbnails();
    }

    private void setTimeSelectorWidth(int width){
        LayoutParams layoutParams = (LayoutParams) mTimeSelector.getLayoutParams();
        layoutParams.width = width;
        // The selector sits at the left edge, and the right margin fills the rest of this view's
        // current width.
        layoutParams.setMargins( 0 , 0 ,  getWidth() - width , 0 );
        mTimeSelector.setLayoutParams(layoutParams);
    }

    private void setLayoutHeight(int dp) {
        // Casts to RelativeLayout.LayoutParams, so the parent must supply those; with no params
        // yet, as inside the constructor, nothing changes and onMeasure supplies the height
        // instead.
        LayoutParams rl = (LayoutParams) getLayoutParams();
        if(rl == null) return;
        rl.height = dp;
        setLayoutParams(rl);
        requestLayout();
    }

    protected void setupViews() {
        // Making the indicator adds its window at once, so it exists from construction until
        // onDetachedFromWindow dismisses it.
        mTimeIndicator = TimeIndicator.make(mTimeSelector).format("HH:MM:SS");

        // Both selector ends share one drawable instance.
        Drawable slideThumb = ResourcesCompat.getDrawable(getResources(), mSlideThumbResource, null);
        ivThumbLeft.setImageDrawable(slideThumb);
        ivThumbRight.setImageDrawable(slideThumb);

        // The selector must be a descendant of the FillOutView, which throws otherwise; the clear
        // band then follows the selector as it moves.
        mFillOutView.setTraceView(mTimeSelector);

        mScreenSize = TriviaCommonUtil.getScreenSize(getContext());

        if (mNumberOfThumbnails == NO_NUMBER_OF_THUMBNAILS) {
            mNumberOfThumbnails = computeThumbnailCount(mScreenSize.x);
        }

        // Thumbnails are square and divide the screen width evenly, so the strip spans about the
        // screen width whatever the slider's own width.
        mThumbnailSize = computeThumbnailSize(mNumberOfThumbnails, mScreenSize);

        setLayoutHeight(mThumbnailSize.y);

        setFilterTouchesWhenObscured(true);

    }

    /**
     * Reads the duration metadata in ms; any failure, including a missing duration that makes
     * parseLong throw, leaves 0, and the retriever is released in every case.
     */
    private long getVideoDuration(String videoSource) {
        long lengthValue = 0L;
        MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
        final Uri sourceUri = Uri.parse(videoSource);
        try {
            metaRetriever.setDataSource(getContext(), sourceUri);
            final String stringValue = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            lengthValue = Long.parseLong(stringValue);
        }catch(Exception ex){
            ex.printStackTrace();
        }finally{
            try {
                metaRetriever.release();
            }catch(Exception ex){
                ex.printStackTrace();
            }
        }

        return lengthValue;
    }

    private VideoSliderCallback getDummyCallbacks(){
        return new VideoSliderCallback() {
            @Override
            public void onTimeSlide(long start, long end) {
            }

            @Override
            public void onError(VideoError errorType) {

            }
        };
    }

    private boolean hasValidSource(){
        // Only local file paths pass, since existence is checked through java.io.File.
        final boolean sourceExists =  mVideoSrc != null && fileExists(mVideoSrc);

        if(!sourceExists){
            mVideoCallback.onError(VideoError.SOURCE);
            return false;
        }

        return true;
    }

    private void resetThumbnails(){
        // The reset runs before the source check, so an invalid source leaves an empty strip and a
        // zero-width selector.
        mLlThumbContainer.removeAllViews();
        // Glide's clearMemory drops bitmaps held in memory and must be called on the main thread.
        Glide.get(getContext()).clearMemory();
        setTimeSelectorWidth(0);
    }

    private void setupThumbnails() {
        resetThumbnails();
        if(!hasValidSource()) return;

        //-- Compute video length
        mVideoLength = getVideoDuration(mVideoSrc);

        //-- Videos shorter than the max length are treated as that long
        mVideoLength = Math.max(mVideoLength, mMaxVideoLength);

        //-- Compute every thumbnail position
        List<Integer> keypoints = computeThumbnailTimes(mNumberOfThumbnails, mVideoLength);

        //-- Compute selector section
        final int width = computeSelectorWidth(mScreenSize.x, mVideoLength);
        setTimeSelectorWidth(width);

        //-- Load thumbnails
        loadThumbnailImages(keypoints);

    }

    private int computeSelectorWidth(int screenWidth, long videoLength) {

        final float hCount = screenWidth;
        final float vCount = videoLength;

        // The screen width is scaled by the share of the video the span covers, screenWidth ×
        // mMaxVideoLength / videoLength: screen 1000, length 60000 and span 16000 give 1000 / 3.75
        // = 266.67, rounded to 267. The length is never below the span, so the width never exceeds
        // the screen.
        final float displayDensity = hCount / (vCount / mMaxVideoLength);
        return Math.round(displayDensity);

    }

    private void positionTimeSelector(float newPosition) {
        int[] selectorPosition = {0,0};
        // Read before the margin changes; only its y is used, to place the indicator just above
        // the selector.
        mTimeSelector.getLocationInWindow(selectorPosition);
        final int selectorWidth = mTimeSelector.getWidth();
        // Centers the selector on the finger and keeps it inside the slider: with width 1000 and a
        // 200-wide selector, a touch at 50 gives 0 and a touch at 950 gives 800.
        final int xPos = Math.max(0, Math.min((int) (newPosition - selectorWidth / 2), getWidth() - selectorWidth));
        LayoutParams params = (LayoutParams) mTimeSelector.getLayoutParams();
        params.setMargins(xPos, 0, 0, 0);
        mTimeSelector.setLayoutParams(params);

        // Lines the indicator's center up with the selector's center; TimeIndicator then clamps it
        // to the screen and moves its arrow.
        final int timeIndicatorX = getLeft() + xPos + mTimeSelector.getWidth() / 2 - Math.round(mTimeIndicator.getWidth() / 2);
        final int timeIndicatorY = selectorPosition[1] - mTimeIndicator.getHeight();
        mTimeIndicator.translateToPosition(new Point(timeIndicatorX, timeIndicatorY));

    }

    private void updateTimeFromPosition(float xPos, long videoLength) {
        // x is the offset as a percent of the width and ratio turns it back into a fraction, so
        // start = videoLength × xPos / width. With width 1000, offset 250 and length 60000, the
        // result is 15000 to 31000 for a 16000 span. In a screen-wide slider with a 267-wide
        // selector, the rightmost offset of 733 gives 43980 to 59980, just inside the video.
        float x = xPos * 100 / getWidth();
        final double ratio = 0.01;
        final int startTime = (int) (videoLength * (x * ratio));
        final int endTime = startTime + mMaxVideoLength;
        mTimeIndicator.updateTiming(startTime, endTime);
        // The callback gets the same whole-millisecond values the indicator shows.
        mVideoCallback.onTimeSlide(startTime, endTime);
    }

    private void loadThumbnailImages(List<Integer> keypoints) {
        for(Integer currentKeyPoint : keypoints) {
            // Glide's frame option takes microseconds, so ms × 1000. The product is computed as a
            // long, and negative frames are skipped.
            final long frameTime = currentKeyPoint * 1000L;
            if (frameTime >= 0) {
                final ImageView imageView = new ImageView(getContext());
                // Views are added synchronously in keypoint order, so thumbnails keep their order
                // even though Glide's loads may finish in any order.
                imageView.setLayoutParams( new LinearLayout.LayoutParams( mThumbnailSize.x, mThumbnailSize.y ) );
                mLlThumbContainer.addView(imageView);
                // A signature that differs on every call, with the memory cache skipped and the
                // disk cache off, makes each request decode its frame anew instead of reusing a
                // bitmap cached for the same path.
                final String cacheIdentifier = String.valueOf(System.currentTimeMillis() + Math.random());
                final RequestOptions requestOptions =
                        RequestOptions.centerCropTransform().overrideOf(mThumbnailSize.x, mThumbnailSize.y).
                                skipMemoryCache(true)
                                .frame(frameTime)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .signature(new ObjectKey(cacheIdentifier));
                RequestBuilder<Bitmap> mAdd =
                        Glide.with(getContext()).asBitmap().load(mVideoSrc)
                                .apply(requestOptions);

                // The target only sets the bitmap, so a frame that fails to load leaves its
                // ImageView blank.
                mAdd.into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        imageView.setImageBitmap(resource);
                    }
                });
            }
        }
    }


    private List<Integer> computeThumbnailTimes( int thumbnailCount, long canonicalVideoLength) {

        // Frames are spaced evenly and the first sits one step in, not at 0: length 60000 with 6
        // thumbnails gives 10000, 20000 and so on up to 60000, the very end. The count must be
        // nonzero, or the division throws.
        Integer incrementSize = (int) (canonicalVideoLength / thumbnailCount);
        Integer position = 0;
        List<Integer> retValue = new ArrayList<>();
        for(int currentIndex = 1; currentIndex <= thumbnailCount; currentIndex ++){
            position += incrementSize;
            retValue.add(position);
        }

        return retValue;
    }

    private int computeThumbnailCount(int screenWidth){
        // Picks the largest count from 10 down whose width reaches 15% of the screen; a 1080-pixel
        // screen gives 6, since 1080 / 6 = 180 is at least 162 while 1080 / 7 = 154 is not.
        final double minThumbWidth = 0.15 * screenWidth;
        int maxThumbCount = 10;
        for(int c = maxThumbCount; c > 0; c--){
            final int size = screenWidth / c;
            if(size >= minThumbWidth) return c;
        }

        return 6;
    }

    private Point computeThumbnailSize(int thumbnailCount, Point screenSize){
        // Integer division can leave a few pixels of screen width uncovered, and the count must be
        // nonzero.
        final int size = screenSize.x / thumbnailCount;

        return new Point(size, size);

    }

    private boolean fileExists(String videoSrc) {

        File f = new File(videoSrc);
        return f.exists();
    }
}
